package com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy;

import com.quanoza.tv.vootkids.events.EventRelay;

import d.a;

public final class ProfileBuddyColorViewHolder_MembersInjector
    implements a<ProfileBuddyColorViewHolder> {
  /**
   * Assigns rxBus straight to the field; any value, including null, is stored.
   */
  public static void injectMembers(ProfileBuddyColorViewHolder instance, EventRelay rxBus) {
    instance.rxBus = rxBus;
  }
}
