#!/usr/bin/env bash
# The FFmpeg JNI stand-in (stubs/native/ffmpeg_jni.c) under the library names video.FFmpegManager loads,
# into target/native (the tests' java.library.path): libffmpeg.so does the work, libavutil ... libswresample
# are empty libraries that it loads first by name. Native gcc, so it builds on Arm and x86 alike.
set -euo pipefail
src=$1 out=$2 jdk=$3
mkdir -p "$out"
gcc -O2 -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" "$src/ffmpeg_jni.c" -o "$out/libffmpeg.so"
for lib in avutil avcodec avformat swscale avfilter swresample; do
  gcc -shared -fPIC -x c /dev/null -o "$out/lib$lib.so"
done
