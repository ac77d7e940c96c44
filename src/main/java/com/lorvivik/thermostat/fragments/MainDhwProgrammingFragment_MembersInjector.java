/*
 * Assigns the injected User to the fragment's package-private user field, which onViewCreated
 * reads for access checks.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.models.user.User;

public final class MainDhwProgrammingFragment_MembersInjector {

    public static void injectUser(MainDhwProgrammingFragment instance, User user) {
        instance.user = user;
    }

}
