// Stand-in for the UC (Aligames) SDK's SDKEventReceiver: games subclass it with @Subscribe methods.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver {
}
