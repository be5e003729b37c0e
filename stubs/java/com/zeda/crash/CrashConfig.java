// Stand-in for the zeda crash reporter's CrashConfig and its Builder: keeps the values set.
package com.zeda.crash;

public class CrashConfig {
    private boolean showLog;
    private HandleExceptionCallback exceptionCallback;
    private int sleepSecond;
    private int platform;
    private String sdkVersion;

    public HandleExceptionCallback getExceptionCallback() {
        return exceptionCallback;
    }

    public static class Builder {
        private final CrashConfig config = new CrashConfig();

        public Builder showLog(boolean showLog) {
            config.showLog = showLog;
            return this;
        }

        public Builder setExceptionCallback(HandleExceptionCallback callback) {
            config.exceptionCallback = callback;
            return this;
        }

        public Builder setSleepSecond(int sleepSecond) {
            config.sleepSecond = sleepSecond;
            return this;
        }

        public Builder setPlatform(int platform) {
            config.platform = platform;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            config.sdkVersion = sdkVersion;
            return this;
        }

        public CrashConfig build() {
            return config;
        }
    }
}
