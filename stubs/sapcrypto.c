/*
 * Stand-in for the native library libsapcrypto, which cannot be had. Each JNI function of the
 * class CCL forwards its call to the static method of the same name and signature on the Java
 * stand-in class SapCryptoStandIn (stubs/SapCryptoStandIn.java), which does the work.
 */
#include <jni.h>

static jclass standIn(JNIEnv *env)
{
    static jclass cls = NULL;
    if (NULL == cls) {
        cls = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "SapCryptoStandIn"));
    }
    return cls;
}

#define ARGS(...) __VA_ARGS__
#define FORWARD(R, T, name, sig, params, ...) \
    JNIEXPORT R JNICALL Java_com_sap_commoncryptolib_provider_CCL_##name(JNIEnv *env, jclass c, ARGS params) \
    { \
        jclass cls = standIn(env); \
        return (*env)->CallStatic##T##Method(env, cls, (*env)->GetStaticMethodID(env, cls, #name, sig), __VA_ARGS__); \
    }

#define KEY "Ljava/security/Key;"
#define SPEC "Ljava/security/spec/AlgorithmParameterSpec;"
#define STR "Ljava/lang/String;"
#define OBJ "Ljava/lang/Object;"

FORWARD(jint, Int, initialize, "(" STR "Z)I", (jstring p, jboolean f), p, f)
FORWARD(jstring, Object, getProperties, "(" STR ")" STR, (jstring n), n)
FORWARD(jobject, Object, init, "(" STR STR "I" KEY SPEC ")" OBJ, (jstring t, jstring a, jint m, jobject k, jobject s), t, a, m, k, s)
FORWARD(jbyteArray, Object, update, "(" OBJ "[BII)[B", (jobject x, jbyteArray b, jint o, jint l), x, b, o, l)
FORWARD(void, Void, updateAAD, "(" OBJ "[BII)V", (jobject x, jbyteArray b, jint o, jint l), x, b, o, l)
FORWARD(jbyteArray, Object, doFinal, "(" OBJ "[BII)[B", (jobject x, jbyteArray b, jint o, jint l), x, b, o, l)
FORWARD(jboolean, Boolean, verify, "(" OBJ "[B)Z", (jobject x, jbyteArray s), x, s)
FORWARD(jbyteArray, Object, agree, "(" OBJ KEY ")[B", (jobject x, jobject k), x, k)
FORWARD(jint, Int, outputSize, "(" OBJ "I)I", (jobject x, jint l), x, l)
FORWARD(jobjectArray, Object, generateKeyPair, "(" STR SPEC "I)[[B", (jstring a, jobject s, jint b), a, s, b)
FORWARD(jbyteArray, Object, generateParameters, "(" STR "I)[B", (jstring a, jint b), a, b)
FORWARD(jbyteArray, Object, getKeyProperty, "([B" STR ")[B", (jbyteArray k, jstring n), k, n)
FORWARD(jobject, Object, convert, "(" STR OBJ "Ljava/lang/Class;)" OBJ, (jstring a, jobject i, jclass t), a, i, t)
FORWARD(jobject, Object, keyStore, "(" OBJ STR STR "[" OBJ ")" OBJ, (jobject k, jstring o, jstring a, jobjectArray r), k, o, a, r)
