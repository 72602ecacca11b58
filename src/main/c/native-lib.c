/*
 * The app's native library "native-lib" (loaded by ReaderApplication): its one function gives
 * JNIUtils.getAuthKey(context), the key request parameters are signed with. The key is the build's
 * HTTP sign, BuildConfig.HTTP_SIGN of the context's package; "" when there is none.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jstring empty(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_jalvabex_baselib_utils_JNIUtils_getAuthKey(JNIEnv *env, jobject thiz, jobject context) {
    if (context == NULL) {
        return empty(env);
    }
    jclass contextClass = (*env)->GetObjectClass(env, context);
    jmethodID getPackageName = (*env)->GetMethodID(env, contextClass, "getPackageName", "()Ljava/lang/String;");
    if (getPackageName == NULL) {
        return empty(env);
    }
    jstring packageName = (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
    if (packageName == NULL || (*env)->ExceptionCheck(env)) {
        return empty(env);
    }
    const char *pkg = (*env)->GetStringUTFChars(env, packageName, NULL);
    size_t length = strlen(pkg);
    char *className = malloc(length + sizeof("/BuildConfig"));
    if (className == NULL) {
        (*env)->ReleaseStringUTFChars(env, packageName, pkg);
        return empty(env);
    }
    for (size_t i = 0; i < length; i++) {
        className[i] = pkg[i] == '.' ? '/' : pkg[i];
    }
    strcpy(className + length, "/BuildConfig");
    (*env)->ReleaseStringUTFChars(env, packageName, pkg);

    jclass buildConfig = (*env)->FindClass(env, className);
    free(className);
    if (buildConfig == NULL) {
        return empty(env);
    }
    jfieldID field = (*env)->GetStaticFieldID(env, buildConfig, "HTTP_SIGN", "Ljava/lang/String;");
    if (field == NULL) {
        return empty(env);
    }
    jstring key = (jstring) (*env)->GetStaticObjectField(env, buildConfig, field);
    return key == NULL ? empty(env) : key;
}
