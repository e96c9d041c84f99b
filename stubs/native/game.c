/* Stand-in for the native game (the C++ Cocos2d-x library), which can't be had: it writes what
 * Java hands it to Android's log (tag NativeGame), where Robolectric's log shows it. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *what, int count, jstring *values) {
    char msg[2048];
    size_t n = snprintf(msg, sizeof msg, "%s", what);
    for (int i = 0; i < count && n < sizeof msg; i++) {
        const char *v = values[i] ? (*env)->GetStringUTFChars(env, values[i], NULL) : NULL;
        n += snprintf(msg + n, sizeof msg - n, " %s", v ? v : "null");
        if (v) (*env)->ReleaseStringUTFChars(env, values[i], v);
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "NativeGame"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_com_soldemex_fhzz_god_FHZZ_nativeCallLogin(JNIEnv *env, jclass c, jstring uid, jstring name, jstring token) {
    jstring v[] = {uid, name, token};
    say(env, "nativeCallLogin", 3, v);
}

JNIEXPORT void JNICALL Java_com_soldemex_fhzz_god_FHZZ_nativeCallOrder(JNIEnv *env, jclass c, jstring status, jstring cpOrderID) {
    jstring v[] = {status, cpOrderID};
    say(env, "nativeCallOrder", 2, v);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_ext_Native_nativeSetPlatformToken(JNIEnv *env, jclass c, jstring token, jstring uid) {
    jstring v[] = {token, uid};
    say(env, "nativeSetPlatformToken", 2, v);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_ext_Native_nativeSetPlatformUID(JNIEnv *env, jclass c, jstring uid) {
    say(env, "nativeSetPlatformUID", 1, &uid);
}
