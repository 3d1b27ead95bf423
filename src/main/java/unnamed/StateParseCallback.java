package unnamed;

import java.io.IOException;

/**
 * Once the state XML has been parsed, marks the owning loading screen as stopped and opens
 * HomeScreen with the owner's midlet.
 */
final class StateParseCallback
    implements ParseCallback
{
    private final StateLoadingScreen owner;

    StateParseCallback(StateLoadingScreen loadingScreen)
    {
        owner = loadingScreen;
    }

    public final void onParsed()
    {
        try
        {
            // keeps the IOException handler valid for the compiler
            if(false)
                throw (IOException) null;
            System.out.println(" State XML parsing finished ");
            owner.stopped = true;
            new HomeScreen(owner.midlet);
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
        }
    }
}
