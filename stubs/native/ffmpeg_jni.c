/*
 * Stands in for the app's bundled FFmpeg JNI library (libffmpeg.so, which video.FFmpegManager loads after
 * libavutil ... libswresample): the native methods of com.pelreza.lib_yrffmpeg.jni.FFmpegJni and
 * VideoRepairJni, done by Debian's ffmpeg and ffprobe programs. The build compiles it into target/native
 * with gcc (pom.xml); the other library names FFmpegManager loads are empty libraries beside it.
 * A negative return means failure, as FFmpegManager reads it.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <spawn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/mman.h>
#include <sys/stat.h>
#include <sys/wait.h>
#include <unistd.h>

extern char **environ;

/* Runs argv[0] from PATH, stdin from /dev/null, stdout to out_fd (or /dev/null), stderr appended to log
   (or /dev/null). 0 when it exits 0, else minus its exit code (-1 when it cannot run or is killed). */
static int run(char *const argv[], int out_fd, const char *log) {
    posix_spawn_file_actions_t fa;
    posix_spawn_file_actions_init(&fa);
    posix_spawn_file_actions_addopen(&fa, 0, "/dev/null", O_RDONLY, 0);
    if (out_fd >= 0) posix_spawn_file_actions_adddup2(&fa, out_fd, 1);
    else posix_spawn_file_actions_addopen(&fa, 1, "/dev/null", O_WRONLY, 0);
    posix_spawn_file_actions_addopen(&fa, 2, log ? log : "/dev/null", O_WRONLY | O_CREAT | O_APPEND, 0644);
    pid_t pid;
    int rc = posix_spawnp(&pid, argv[0], &fa, NULL, argv, environ);
    posix_spawn_file_actions_destroy(&fa);
    if (rc != 0) return -1;
    int status;
    while (waitpid(pid, &status, 0) < 0) {
        if (errno != EINTR) return -1;
    }
    if (!WIFEXITED(status)) return -1;
    return -WEXITSTATUS(status);
}

static int non_empty(const char *path) {
    struct stat st;
    return stat(path, &st) == 0 && st.st_size > 0;
}

/* execCommand: the argv of an ffmpeg command line ("ffmpeg", "-i", ...), run as it is */
JNIEXPORT jint JNICALL Java_com_pelreza_lib_1yrffmpeg_jni_FFmpegJni_execCommand(JNIEnv *env, jobject self, jobjectArray args) {
    jsize n = (*env)->GetArrayLength(env, args);
    if (n == 0) return -1;
    char **argv = calloc(n + 1, sizeof(char *));
    for (jsize i = 0; i < n; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, args, i);
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        argv[i] = strdup(c);
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
    int ret = run(argv, -1, NULL);
    for (jsize i = 0; i < n; i++) free(argv[i]);
    free(argv);
    return ret;
}

/* the clip register opened for extraPic, and the log its ffmpeg runs write to */
static char *video_path, *log_path;

JNIEXPORT void JNICALL Java_com_pelreza_lib_1yrffmpeg_jni_FFmpegJni_unregister(JNIEnv *env, jobject self) {
    free(video_path);
    free(log_path);
    video_path = log_path = NULL;
}

JNIEXPORT jint JNICALL Java_com_pelreza_lib_1yrffmpeg_jni_FFmpegJni_register(JNIEnv *env, jobject self, jstring video, jstring log) {
    Java_com_pelreza_lib_1yrffmpeg_jni_FFmpegJni_unregister(env, self);
    const char *v = (*env)->GetStringUTFChars(env, video, NULL);
    const char *l = (*env)->GetStringUTFChars(env, log, NULL);
    int readable = access(v, R_OK) == 0;
    if (readable) {
        video_path = strdup(v);
        log_path = strdup(l);
    }
    (*env)->ReleaseStringUTFChars(env, video, v);
    (*env)->ReleaseStringUTFChars(env, log, l);
    return readable ? 0 : -1;
}

/* extraPic: the frame at millis into the registered clip, written as a JPEG to out */
JNIEXPORT jint JNICALL Java_com_pelreza_lib_1yrffmpeg_jni_FFmpegJni_extraPic(JNIEnv *env, jobject self, jlong millis, jstring out) {
    if (video_path == NULL || millis < 0) return -1;
    char at[32];
    snprintf(at, sizeof at, "%lld.%03lld", (long long) millis / 1000, (long long) millis % 1000);
    const char *o = (*env)->GetStringUTFChars(env, out, NULL);
    char *dest = strdup(o);
    (*env)->ReleaseStringUTFChars(env, out, o);
    char *argv[] = {"ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-ss", at, "-i", video_path,
                    "-frames:v", "1", "-q:v", "2", dest, NULL};
    int ret = run(argv, -1, log_path);
    /* a time past the clip's end gives no frame */
    if (ret == 0 && !non_empty(dest)) {
        unlink(dest);
        ret = -1;
    }
    free(dest);
    return ret;
}

static unsigned long long be(const unsigned char *p, int n) {
    unsigned long long v = 0;
    for (int i = 0; i < n; i++) v = v << 8 | p[i];
    return v;
}

static const unsigned char *map_file(const char *path, size_t *size) {
    int fd = open(path, O_RDONLY);
    if (fd < 0) return NULL;
    struct stat st;
    const unsigned char *data = NULL;
    if (fstat(fd, &st) == 0 && st.st_size > 0) {
        data = mmap(NULL, st.st_size, PROT_READ, MAP_PRIVATE, fd, 0);
        if (data == MAP_FAILED) data = NULL;
        *size = st.st_size;
    }
    close(fd);
    return data;
}

/* A length-prefixed NAL unit of a slice, SEI, SPS, PPS or delimiter at p (len_size bytes of length). */
static size_t nal_at(const unsigned char *p, const unsigned char *end, int len_size) {
    if (end - p < len_size + 2) return 0;
    size_t len = be(p, len_size);
    if (len < 2 || len > (size_t) (end - p - len_size)) return 0;
    int h = p[len_size], type = h & 0x1f, ref = h & 0x60;
    if (h & 0x80) return 0;
    if (type == 5 || type == 7 || type == 8) return ref ? len : 0;
    if (type == 6 || type == 9) return ref ? 0 : len;
    return type == 1 ? len : 0;
}

/* Writes to out, in Annex-B form, the sample's SPS/PPS (its avcC box) and then every NAL unit found in
   the broken clip's mdat, up to where the recording was cut off. Returns the frame count, or -1. */
static int salvage(const unsigned char *sample, size_t sample_size, const unsigned char *broken, size_t broken_size, FILE *out) {
    static const unsigned char start[] = {0, 0, 0, 1};
    const unsigned char *c = sample, *send = sample + sample_size, *avcc = NULL;
    while ((c = memmem(c, send - c, "avcC", 4)) != NULL) {
        if (c - sample >= 4 && send - c >= 11 && c[4] == 1) { avcc = c + 4; break; }
        c += 4;
    }
    if (avcc == NULL) return -1;
    size_t box_end = (c - 4 - sample) + be(c - 4, 4);
    if (box_end > sample_size) return -1;
    int len_size = (avcc[4] & 3) + 1;
    const unsigned char *q = avcc + 5;
    for (int set = 0; set < 2; set++) {
        int count = set == 0 ? (*q++ & 0x1f) : *q++;
        for (int i = 0; i < count; i++) {
            size_t n = be(q, 2);
            if (q + 2 + n > sample + box_end) return -1;
            fwrite(start, 1, 4, out);
            fwrite(q + 2, 1, n, out);
            q += 2 + n;
        }
    }

    /* top-level boxes up to mdat; a cut-off recording leaves its size unset or past the end of the file */
    size_t off = 0, data = 0, data_end = 0;
    while (off + 8 <= broken_size) {
        unsigned long long size = be(broken + off, 4);
        size_t head = 8;
        if (size == 1 && off + 16 <= broken_size) {
            size = be(broken + off + 8, 8);
            head = 16;
        }
        if (memcmp(broken + off + 4, "mdat", 4) == 0) {
            data = off + head;
            data_end = size < head || off + size > broken_size ? broken_size : off + size;
            break;
        }
        if (size < 8) return -1;
        off += size;
    }
    if (data == 0) return -1;

    /* NAL units, skipping what lies between them (audio samples), up to the cut */
    int frames = 0;
    const unsigned char *p = broken + data, *end = broken + data_end;
    while (p < end) {
        size_t n = nal_at(p, end, len_size);
        if (n) {
            const unsigned char *next = p + len_size + n;
            int type = p[len_size] & 0x1f;
            /* followed by another unit, or a slice that starts a frame (first_mb_in_slice 0) */
            int first_slice = (type == 1 || type == 5) && (p[len_size + 1] & 0x80);
            if (next == end || nal_at(next, end, len_size) || first_slice) {
                fwrite(start, 1, 4, out);
                fwrite(p + len_size, 1, n, out);
                if (first_slice) frames++;
                p = next;
                continue;
            }
        }
        p++;
    }
    return frames;
}

/* repairVideo: the cut-off clip broken, with the codec parameters of sample (recorded with the same
   settings), written playable to output: its H.264 units salvaged, then put in an MP4 by ffmpeg */
JNIEXPORT jint JNICALL Java_com_pelreza_lib_1yrffmpeg_jni_VideoRepairJni_repairVideo(JNIEnv *env, jclass cls, jstring sampleJ, jstring brokenJ, jstring outputJ) {
    const char *s = (*env)->GetStringUTFChars(env, sampleJ, NULL);
    const char *b = (*env)->GetStringUTFChars(env, brokenJ, NULL);
    const char *o = (*env)->GetStringUTFChars(env, outputJ, NULL);
    char *sample_path = strdup(s), *output = strdup(o);
    size_t sample_size = 0, broken_size = 0;
    const unsigned char *sample = map_file(s, &sample_size), *broken = map_file(b, &broken_size);
    (*env)->ReleaseStringUTFChars(env, sampleJ, s);
    (*env)->ReleaseStringUTFChars(env, brokenJ, b);
    (*env)->ReleaseStringUTFChars(env, outputJ, o);

    int ret = -1;
    size_t olen = strlen(output);
    char *raw = malloc(olen + 6), rate[64] = "";
    snprintf(raw, olen + 6, "%s.h264", output);
    FILE *out = sample && broken ? fopen(raw, "wb") : NULL;
    if (out) {
        int frames = salvage(sample, sample_size, broken, broken_size, out);
        fclose(out);
        /* the sample's frame rate, for the units' timing */
        int pipefd[2];
        if (frames > 0 && pipe(pipefd) == 0) {
            char *probe[] = {"ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                             "stream=avg_frame_rate", "-of", "default=nw=1:nk=1", sample_path, NULL};
            int probed = run(probe, pipefd[1], NULL);
            close(pipefd[1]);
            ssize_t n = read(pipefd[0], rate, sizeof rate - 1);
            close(pipefd[0]);
            rate[n > 0 ? n : 0] = 0;
            rate[strcspn(rate, "\r\n")] = 0;
            if (probed != 0 || rate[0] == 0 || rate[0] == '0') strcpy(rate, "30");
            char *mux[] = {"ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-fflags", "+genpts", "-framerate", rate,
                           "-f", "h264", "-i", raw, "-c:v", "copy", output, NULL};
            ret = run(mux, -1, NULL);
            if (ret == 0 && !non_empty(output)) ret = -1;
        }
        unlink(raw);
    }
    if (ret < 0) unlink(output);
    if (sample) munmap((void *) sample, sample_size);
    if (broken) munmap((void *) broken, broken_size);
    free(raw);
    free(sample_path);
    free(output);
    return ret;
}
