/*
 * Immutable value read by Gson from the JSON keys endTime, endType and thisDay, which match the
 * field names. The getters and component1 to component3 return the same fields in declaration
 * order. copy builds a new instance from three given values, and copy$default takes each field
 * from an existing result when its mask bit is set. equals and hashCode use all three fields.
 */
package com.cn.zennetro.zennetro.global.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipTimeResult {
   @SerializedName("endTime")
   private final long endTime;
   @SerializedName("endType")
   private final int endType;
   @SerializedName("thisDay")
   private final long thisDay;

   public VipTimeResult(long endTime, int endType, long thisDay) {
      this.endTime = endTime;
      this.endType = endType;
      this.thisDay = thisDay;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final int getEndType() {
      return this.endType;
   }

   public final long getThisDay() {
      return this.thisDay;
   }

   public final long component1() {
      return this.endTime;
   }

   public final int component2() {
      return this.endType;
   }

   public final long component3() {
      return this.thisDay;
   }

   @NotNull
   public final VipTimeResult copy(long endTime, int endType, long thisDay) {
      return new VipTimeResult(endTime, endType, thisDay);
   }

   /**
    * Bits 1, 2 and 4 of mask stand for endTime, endType and thisDay; a set bit takes that field
    * from result. For example, mask 5 keeps endTime and thisDay from result and uses only the
    * passed endType. The last parameter is not read.
    */
   public static VipTimeResult copy$default(VipTimeResult result, long endTime, int endType, long thisDay, int mask, Object unused) {
      if ((mask & 1) != 0) {
         endTime = result.endTime;
      }

      if ((mask & 2) != 0) {
         endType = result.endType;
      }

      if ((mask & 4) != 0) {
         thisDay = result.thisDay;
      }

      return result.copy(endTime, endType, thisDay);
   }

   @NotNull
   public String toString() {
      return "VipTimeResult(endTime=" + this.endTime + ", endType=" + this.endType + ", thisDay=" + this.thisDay + ")";
   }

   public int hashCode() {
      // Folds the fields with factor 31 in declaration order; endTime 1, endType 2, thisDay 3
      // gives (1*31+2)*31+3 = 1026.
      return ((Long.hashCode(this.endTime) * 31 + Integer.hashCode(this.endType)) * 31 + Long.hashCode(this.thisDay));
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VipTimeResult)) {
         return false;
      } else {
         VipTimeResult result = (VipTimeResult)other;
         // Fields are compared in declaration order and the first one that differs ends the check.
         if (this.endTime != result.endTime) {
            return false;
         } else if (this.endType != result.endType) {
            return false;
         } else {
            return this.thisDay == result.thisDay;
         }
      }
   }
}
