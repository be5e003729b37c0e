// Stand-in for the UC (Aligames) SDK's SDKParams: the key/value map passed to UCGameSdk calls.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
