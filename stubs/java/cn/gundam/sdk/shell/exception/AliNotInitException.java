// Stand-in for the UC (Aligames) SDK's AliNotInitException: a call was made before init succeeded.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {

    public AliNotInitException(String message) {
        super(message);
    }
}
