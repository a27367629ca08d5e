/*
 * Writes the event relay into a ProfileViewItem's lateinit rxBus property, which its onClick posts
 * through.
 */
package layout;

import com.quanoza.tv.vootkids.events.EventRelay;

public final class ProfileViewItemMembersInjector {

    public static void injectRxBus(ProfileViewItem instance, EventRelay rxBus) {
        instance.rxBus = rxBus;
    }
}
