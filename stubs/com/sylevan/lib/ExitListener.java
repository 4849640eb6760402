// Stand-in for the ad SDK's ExitListener, which no registry serves: the exit dialog's two answers.
package com.sylevan.lib;

public interface ExitListener {
	void onExit();

	void onNo();
}
