// Stand-in for the zeda crash reporter's HandleExceptionCallback.
package com.zeda.crash;

public interface HandleExceptionCallback {
    void onHandleException(Throwable throwable);
}
