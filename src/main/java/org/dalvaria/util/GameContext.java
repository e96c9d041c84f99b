/*
 * Holds one publisher in a static field. CommonActivity sets it on each onCreate, and readers get
 * null until then.
 */
package org.dalvaria.util;

import org.dalvaria.stac.empire.publish.IPublishChannel;

public class GameContext {

	private static IPublishChannel gamePublisher = null;

	public static IPublishChannel getGamePublisher() {
		return gamePublisher;
	}

	public static void setGamePublisher(IPublishChannel publisher) {
		gamePublisher = publisher;
	}
}
