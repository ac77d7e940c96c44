/*
 * Static setters for the view's injected thermostat manager and user fields; both must be set
 * before the view loads its items, since loading reads the user.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.user.User;

public final class DrawerNavigationListView_MembersInjector {
	public static void injectManager(DrawerNavigationListView instance, ThermostatManager datasInjected1) {
		instance.thermostatManager = datasInjected1;
	}

	public static void injectUser(DrawerNavigationListView instance, User modelUserInjected1) {
		instance.user = modelUserInjected1;
	}
}
