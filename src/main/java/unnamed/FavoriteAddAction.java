package unnamed;

import java.util.Hashtable;

final class FavoriteAddAction implements ParseCallback {
    private final EventDetailForm owner;

    FavoriteAddAction(EventDetailForm form) {
        this.owner = form;
    }

    public final void onParsed() {
        // The inbox is refreshed before the alert, so the favorites list already includes the
        // change.
        owner.appState.getInbox().clear();
        ListItem record=owner.eventItem;
        Hashtable menus=AppState.getMenus();
        EventRecord detail=(EventRecord)menus.get(record.key);
        System.out.println("object value is"+detail);
        System.out.println("count  is   "+AppState.deviceId);
        
        // Any exception is only printed and no alert is shown. That includes reading the title of
        // a missing entry.
        try{
            String alertString;
            
            // A deviceId of "0" selects the added message; any other value selects the
            // already-listed one.
            if(AppState.deviceId.equals("0"))
            {
                alertString=detail.title+" added to your favorite list";
            }
            else
            {
                alertString="Event Already in MyFavorite List";
            }

            System.out.println("mail alert set");
            AlertScreen alert=new AlertScreen("",Styles.ALERT_STYLE);
            alert.setTitle("Info");
            alert.setText(alertString);
            
            AppState.getMessageSender().showScreenWithParent(alert, owner.form);
        }
        catch(Exception e)
        {
            System.out.println("Caught excetion"+e);
        }
    }
}
