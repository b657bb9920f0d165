// Stand-in for the 7723 channel SDK's PaymentCallbackInfo.
package com.game.sdk.domain;

public class PaymentCallbackInfo {
}
