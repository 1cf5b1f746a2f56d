/* native-lib: the keys that JNIUtil hands to the app (AES keys of the server answers and of the
 * dictionary asset, the SQLCipher passphrases, the slider signing key). */
#include <jni.h>

#define KEY(name, value) \
    JNIEXPORT jstring JNICALL Java_com_cn_zennetro_common_utils_JNIUtil_##name(JNIEnv *env, jobject thiz) { \
        return (*env)->NewStringUTF(env, value); \
    }

KEY(getAppPOW, "Zn7qAppResp2026k")
KEY(getCommonPOW, "Zn7qCommonSv2026")
KEY(getZonePOW, "Zn7qZoneData2026")
KEY(getDataPOW, "Zn7qDictAsset026")
KEY(getContentDB, "zn-content-7q2026")
KEY(getCollectionDB, "zn-collect-7q2026")
KEY(getVerifyPOW, "Zn7qSliderSg2026")
