package com.pelreza.lib_utils.monitor.v2.util;

import app.cpu.CpuInfo;

/**
 * c实现获取CPU信息
 */
public class CPUID {
  //c实现获取CPU信息
  public static CpuInfo instance = new CpuInfo();

  static {
    // Runs after instance is created, since static initialisers run in textual order.
    System.loadLibrary("cpuinfo");
  }
}
