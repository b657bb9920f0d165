/*
 * Receives each code and message that _65SDK passes on to the game.
 */
package com._65.sdk;

public interface I65SDKListener {

	void onResult(int code, String msg);
}
