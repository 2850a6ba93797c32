package com.pelreza.lib_utils.monitor.v2.util;

import app.cpu.CpuInfo;

/**
 * 读取系统文件获取CPU信息（CpuInfo 在 Java 中读取，不加载本地库）
 */
public class CPUID {
  //读取系统文件获取CPU信息
  public static CpuInfo instance = new CpuInfo();
}
