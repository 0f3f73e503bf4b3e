package plugin;

/**
 * Class names of the plug-ins built into the product; every new map's plug-in list starts with them.
 */
public class axDefaultPluginList {
	public static String[] toArray() {
		return new String[] { "com.lorrenex.trans.plugin.axEDIMangle" };
	}
}
