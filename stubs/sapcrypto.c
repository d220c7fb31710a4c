/*
 * Stand-in for libsapcrypto, which cannot be had: each native of CCL calls the static method of the
 * same name and signature in stubs/SapCryptoStandIn.java.
 */
#include <jni.h>

#define ARGS(...) __VA_ARGS__
#define FORWARD(R, T, name, sig, params, ...) \
    JNIEXPORT R JNICALL Java_com_sap_commoncryptolib_provider_CCL_##name(JNIEnv *env, jclass c, ARGS params) \
    { \
        jclass cls = (*env)->FindClass(env, "SapCryptoStandIn"); \
        return (*env)->CallStatic##T##Method(env, cls, (*env)->GetStaticMethodID(env, cls, #name, sig), __VA_ARGS__); \
    }
#define S "Ljava/lang/String;"
#define O "Ljava/lang/Object;"
#define K "Ljava/security/Key;"
#define P "Ljava/security/spec/AlgorithmParameterSpec;"

FORWARD(jint, Int, initialize, "(" S "Z)I", (jstring p, jboolean f), p, f)
FORWARD(jstring, Object, getProperties, "(" S ")" S, (jstring n), n)
FORWARD(jobject, Object, init, "(" S S "I" K P ")" O, (jstring t, jstring a, jint m, jobject k, jobject s), t, a, m, k, s)
FORWARD(jbyteArray, Object, update, "(" O "[BII)[B", (jobject x, jbyteArray b, jint o, jint l), x, b, o, l)
FORWARD(void, Void, updateAAD, "(" O "[BII)V", (jobject x, jbyteArray b, jint o, jint l), x, b, o, l)
FORWARD(jbyteArray, Object, doFinal, "(" O "[BII)[B", (jobject x, jbyteArray b, jint o, jint l), x, b, o, l)
FORWARD(jboolean, Boolean, verify, "(" O "[B)Z", (jobject x, jbyteArray s), x, s)
FORWARD(jbyteArray, Object, agree, "(" O K ")[B", (jobject x, jobject k), x, k)
FORWARD(jint, Int, outputSize, "(" O "I)I", (jobject x, jint l), x, l)
FORWARD(jobjectArray, Object, generateKeyPair, "(" S P "I)[[B", (jstring a, jobject s, jint b), a, s, b)
FORWARD(jbyteArray, Object, generateParameters, "(" S "I)[B", (jstring a, jint b), a, b)
FORWARD(jbyteArray, Object, getKeyProperty, "([B" S ")[B", (jbyteArray k, jstring n), k, n)
FORWARD(jobject, Object, convert, "(" S O "Ljava/lang/Class;)" O, (jstring a, jobject i, jclass t), a, i, t)
FORWARD(jobject, Object, keyStore, "(" O S S "[" O ")" O, (jobject k, jstring o, jstring a, jobjectArray r), k, o, a, r)
