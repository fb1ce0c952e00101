// Stand-in for the AdView aggregator's ration (one ad network's slot for a manager key).
package com.galribex.util.obj;

public class AdRationInfo {
	public String managerKey;
	public String key;
	public String key2;
}
