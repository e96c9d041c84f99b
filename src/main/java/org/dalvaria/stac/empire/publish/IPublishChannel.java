/*
 * The two events a publishing channel receives when the app enters the foreground or goes to the
 * background.
 */
package org.dalvaria.stac.empire.publish;

public interface IPublishChannel {

	void triggerEventAppForground();

	void triggerEventAppBackground();
}
