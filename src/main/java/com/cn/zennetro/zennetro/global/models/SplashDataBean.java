/*
 * Immutable value holding one int, which Gson reads from the JSON key id into splashId. Equality,
 * hashing and the string form all depend on that int alone.
 */
package com.cn.zennetro.zennetro.global.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashDataBean {
   /**
    * Renaming this field does not change the JSON key, which stays id through the annotation.
    */
   @SerializedName("id")
   private final int splashId;

   public SplashDataBean(int splashId) {
      this.splashId = splashId;
   }

   public final int getSplashId() {
      return this.splashId;
   }

   public final int component1() {
      return this.splashId;
   }

   @NotNull
   public final SplashDataBean copy(int splashId) {
      return new SplashDataBean(splashId);
   }

   /**
    * Bit 1 of mask means splashId is taken from bean instead of the argument; with mask 1 the
    * result equals bean, with mask 0 it carries the given splashId. The last parameter is not
    * read.
    */
   public static SplashDataBean copy$default(SplashDataBean bean, int splashId, int mask, Object unused) {
      if ((mask & 1) != 0) {
         splashId = bean.splashId;
      }

      return bean.copy(splashId);
   }

   @NotNull
   public String toString() {
      // Labels the value id, matching the JSON key rather than the field name.
      return "SplashDataBean(id=" + this.splashId + ")";
   }

   public int hashCode() {
      return Integer.hashCode(this.splashId);
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SplashDataBean)) {
         return false;
      } else {
         SplashDataBean bean = (SplashDataBean)other;
         if (this.splashId != bean.splashId) {
            return false;
         } else {
            return true;
         }
      }
   }
}
