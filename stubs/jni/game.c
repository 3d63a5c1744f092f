/*
 * Stand-in for the native game library "game" built on cocos2d-x, which is not rebuilt here:
 * gd.sc(index) only reports the item index it is told to grant.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_beldetro_swyxd_egame_gd_sc(JNIEnv *env, jobject self, jint index)
{
    fprintf(stderr, "game: sc(%d)\n", (int) index);
    fflush(stderr);
}
