// Stand-in for the ByteDance applog SDK's Level type (the SDK is not served): only the type the code names.
package com.bytedance.applog;

public enum Level { L0, L1 }
