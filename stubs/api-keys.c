/*
 * Stand-in for the native library api-keys, which holds the keys of the weather services and is not
 * part of the project: every key getter returns an empty key (the stand-in servers in stubs/ need none).
 * Built by tools/native.sh into target/native/libapi-keys.so.
 */
#include <jni.h>

static jstring noKey(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_in_obrirex_solarcalc_ZalraRel_AQIJSONParser_getOpenWeatherMapAPIKey(JNIEnv *env, jobject self) {
    return noKey(env);
}

JNIEXPORT jstring JNICALL Java_in_obrirex_solarcalc_ZalraRel_WeatherMapRadar_getOpenWeatherMapAPIKey(JNIEnv *env, jobject self) {
    return noKey(env);
}

JNIEXPORT jstring JNICALL Java_in_obrirex_solarcalc_ZalraRel_WeatherCurrentJSONParser_getOpenWeatherMapAPIKey(JNIEnv *env, jobject self) {
    return noKey(env);
}

JNIEXPORT jstring JNICALL Java_in_obrirex_solarcalc_ZalraRel_Hourly_WeatherForecastHourlyJSONParser_getWEATHERAPIKey(JNIEnv *env, jobject self) {
    return noKey(env);
}

JNIEXPORT jstring JNICALL Java_in_obrirex_solarcalc_ZalraRel_Daily_WeatherForecastDailyJSONParser_getWEATHERAPIKey(JNIEnv *env, jobject self) {
    return noKey(env);
}

JNIEXPORT jstring JNICALL Java_in_obrirex_solarcalc_ZalraRel_Solar_SolarWeatherForecastJSONParser_getVCWAPIKey(JNIEnv *env, jobject self) {
    return noKey(env);
}
