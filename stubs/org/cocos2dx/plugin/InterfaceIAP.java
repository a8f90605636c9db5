// Stand-in for the plugin framework's InterfaceIAP.
package org.cocos2dx.plugin;

import java.util.Hashtable;

/**
 * Declares five methods plugins implement.
 */
public interface InterfaceIAP {
	void configDeveloperInfo(Hashtable<String, String> devInfo);
	void payForProduct(Hashtable<String, String> profileInfo);
	void setDebugMode(boolean debug);
	String getSDKVersion();
	String getPluginVersion();
}
