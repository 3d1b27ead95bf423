package unnamed;

import java.util.Hashtable;

final class FavoriteAddAction implements ParseCallback {
    private final EventDetailForm owner;

    FavoriteAddAction(EventDetailForm form) {
        this.owner = form;
    }

    public final void onParsed() {
        // The favorites list is refreshed before the alert, so the favorites list already includes the
        // change.
        owner.appState.getFavorites().clear();
        EventTwoLiner record=owner.eventItem;
        Hashtable eventRecordTable=AppState.getEventRecordTable();
        EventRecord detail=(EventRecord)eventRecordTable.get(record.key);
        System.out.println("object value is"+detail);
        System.out.println("count  is   "+AppState.replyCount);
        
        // Any exception is only printed and no alert is shown. That includes reading the title of
        // a missing entry.
        try{
            String alertString;
            
            // A replyCount of "0" selects the added message; any other value selects the
            // already-listed one.
            if(AppState.replyCount.equals("0"))
            {
                alertString=detail.name+" added to your favorite list";
            }
            else
            {
                alertString="Event Already in MyFavorite List";
            }

            System.out.println("mail alert set");
            AlertScreen alert=new AlertScreen("",Styles.ALERT_STYLE);
            alert.setTitle("Info");
            alert.setText(alertString);
            
            AppState.getDisplay().showScreenWithParent(alert, owner.form);
        }
        catch(Exception e)
        {
            System.out.println("Caught excetion"+e);
        }
    }
}
