/*
 * Stores the given EventRelay in the holder's mRxBus field as is, with no null check.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy;

import com.quanoza.tv.vootkids.events.EventRelay;


public final class ProfileBuddyColorViewHolder_MembersInjector {
  public static void injectMembers(ProfileBuddyColorViewHolder instance, EventRelay rxBus) {
    instance.mRxBus = rxBus;
  }
}
