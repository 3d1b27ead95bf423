/*
 * A list of CheckableItem entries that behaves as an exclusive, popup, multiple or implicit
 * choice. In single-choice modes it tracks one selectedIndex and keeps it pointing at the same
 * entry through appends, inserts and deletes. In multiple mode each entry gets a Mark or Unmark
 * command that is routed back here. Key presses, number keys and menu commands all end in
 * setSelected or setItemSelected, which update the entries and force a re-layout and repaint.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public final class ChoiceGroup extends ItemContainer 
	implements ItemCommandListener
{
	/**
	 * Any choiceType other than exclusive, popup, multiple or implicit raises
	 * IllegalArgumentException before any entries are added.
	 */
	public ChoiceGroup(String label, int choiceType, CheckableItem stringItems[], AttributeMap style, boolean popup)
	{
		super(null, false, style, -1);
		// type 2 allows multiple selections, type 3 selects implicitly
		if(choiceType != Choice.EXCLUSIVE && choiceType != Choice.POPUP)
			if(choiceType == Choice.MULTIPLE)
				multiSelect = true;
			else
			if(choiceType == Choice.IMPLICIT)
			{
				implicitSelect = true;
				autoFocusEnabled = true;
			} else
			{
				throw new IllegalArgumentException();
			}
		this.choiceType = choiceType;
		if(stringItems != null)
		{
			for(int j = 0; j < stringItems.length; j++)
				append(stringItems[j]);
	
		}
	}
	
	

	/**
	 * When given, images must be at least as long as labels; every entry shares the same mode and
	 * style.
	 */
	protected static CheckableItem[] createItems(String[] labels, Image[] images, int type, AttributeMap style)
	{
		CheckableItem items[] = new CheckableItem[labels.length];
		for(int j = 0; j < labels.length; j++)
		{
			Image image = null;
			if(images != null)
				image = images[j];
			items[j] = new CheckableItem(labels[j], image, type, style);
		}
	
		return items;
	}
	
	
	
	/**
	 * Returns the new entry's position. Only exclusive groups move selectedIndex to a preselected
	 * new entry, clearing the previous one. In multiple mode the entry gets the command that
	 * matches its state, with this group as its listener.
	 */
	public final int append(CheckableItem item)
	{
		CheckableItem selectedItem = null;
		this.addItem(item);
		int index = this.items.size - 1;
		if(this.choiceType == Choice.EXCLUSIVE && item.selected)
		{
			if(this.selectedIndex != -1)
			{
				selectedItem = (CheckableItem)this.getItem(this.selectedIndex);
				selectedItem.setSelected(false);
			}
			this.selectedIndex = index;
		}
		if(this.multiSelect)
		{
			this.setItemSelected(item, item.selected);
			item.setCommandListener(this);
		}
		return index;
	}
	
	

	public final void insert(int index, CheckableItem item)
	{
		insertItem(index, item);
		// as in append and delete: the selection stays on its entry, and multi-select entries
		// get their Mark or Unmark command
		if(index <= selectedIndex)
			selectedIndex++;
		if(multiSelect)
		{
			setItemSelected(item, item.selected);
			item.setCommandListener(this);
		}
	}
	
	
	
	/**
	 * Deleting the selected entry clears the selection, and deleting an earlier entry shifts it
	 * down. With entry 3 selected, deleting entry 1 leaves 2 selected.
	 */
	public final void delete(int index)
	{
		removeItem(index);
		if(selectedIndex == index)
			selectedIndex = -1;
		else
		if(index < selectedIndex)
			selectedIndex--;
	}
	
	
	public final void clear()
	{
		// Reset before the entries go, so the index never points past an empty list.
		selectedIndex = -1;
		super.clear();
	}
	
	

	
	/**
	 * Multiple and empty groups report -1. Implicit groups report the focused entry while one is
	 * focused, falling back to the stored selection.
	 */
	public final int getSelectedIndex()
	{
		if(multiSelect || items.size == 0)
			return -1;
		if(implicitSelect && focusedIndex != -1)
			return focusedIndex;
		else
			return selectedIndex;
	}
	
	

	
	/**
	 * In single-choice modes selected=false returns at once, with no repaint, and index -1 only
	 * clears the old entry. When the group has focus but is not yet laid out, the focus move is
	 * deferred through autoFocusIndex. Any change to a laid-out group marks it uninitialized, so
	 * the next repaint lays it out again.
	 */
	public final void setSelected(int index, boolean selected)
	{
		if(multiSelect)
		{
			setItemSelected((CheckableItem)items.get(index), selected);
		} else
		{
			if(!selected)
				return;
			if(selectedIndex != -1)
			{
				CheckableItem item;
				(item = (CheckableItem)items.get(selectedIndex)).setSelected(false);
			}
			if(index != -1)
			{
				selectedIndex = index;
				CheckableItem selectedItem;
				(selectedItem = (CheckableItem)items.get(index)).setSelected(true);
				if(isFocused)
					if(isInitialized())
						focusChild(index, selectedItem, 0, true);
					else
					{
						autoFocusEnabled = true;
						autoFocusIndex = index;
					}
			}
		}
		if(isInitialized())
		{
			setInitialized(false);
			repaint();
		}
	}
	
	

	
	protected final String getTypeName()
	{
		return "choicegroup";
	}
	
	/**
	 * Swaps Mark and Unmark so the menu always offers the opposite of the entry's current state.
	 */
	private void setItemSelected(CheckableItem item, boolean selected)
	{
		item.setSelected(selected);
		if(multiSelect)
			if(selected)
			{
				item.removeCommand(MarkCmd);
				item.addCommand(UnmarkCmd);
			} else
			{
				item.removeCommand(UnmarkCmd);
				item.addCommand(MarkCmd);
			}
	}

	/**
	 * The superclass sees the key first; choice handling runs only if it declines. Number keys map
	 * to positions: key '3' gives index 2, used only when fewer than the entry count. Entries with
	 * appearanceMode 0 ignore number keys. Implicit groups also fire the select command, either
	 * their own or MenuForm's, at the screen.
	 */
	public final boolean handleKeyPressed(int keyCode, int gameAction)
	{
		if(items.size == 0)
			return super.handleKeyPressed(keyCode, gameAction);
		boolean isFire = ListOwner.isFireGameAction(keyCode, gameAction);
		boolean handled;
		if(!(handled = super.handleKeyPressed(keyCode, gameAction)))
		{
			CheckableItem item = (CheckableItem)focusedItem;
			if(isFire && item != null)
			{
				item.notifyStateChanged();
				return true;
			}
			int index;
			// keys '1' to '9' select the entry at that position
			if(keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9 && (index = keyCode - Canvas.KEY_NUM1) < items.size)
			{
				CheckableItem selectedItem;
				if((selectedItem = (CheckableItem)items.get(index)).appearanceMode != 0)
				{
					setSelected(index, true);
					ListOwner screen;
					if(implicitSelect && (screen = getScreen()) != null)
					{
						MenuCommand command;
						if((command = selectCommand) == null)
							command = MenuForm.selectCommand;
						screen.callCommandListener(command);
					}
					notifyStateChanged();
					return true;
				}
			}
		}
		return handled;
	}

	/**
	 * Returns whether the selection changed, not whether the key was used. Releasing a pressed
	 * entry is what fires the select command in implicit groups.
	 */
	protected final boolean handleSelectKey(int keyCode, int gameAction)
	{
		if (ListOwner.isFireGameAction(keyCode, gameAction))
		{
			CheckableItem item = (CheckableItem)focusedItem;
			boolean changed = false;
			if (item != null)
			{
				if (multiSelect)
				{
					setItemSelected(item, !item.selected);
					changed = true;
				}
				else if (selectedIndex != focusedIndex)
				{
					setSelected(focusedIndex, true);
					changed = true;
				}
	
				if (item.isPressed)
				{
					item.release();
					if (implicitSelect)
					{
						ListOwner screen;
						if ((screen = getScreen()) != null)
						{
							MenuCommand command;
							if ((command = selectCommand) == null)
								command = MenuForm.selectCommand;
							screen.callCommandListener(command);
						}
					}
				}
			}
	
			return changed;
		}
		return super.handleSelectKey(keyCode, gameAction);
	}
	
	protected final void setSelectCommand(MenuCommand command)
	{
		selectCommand = command;
	}
	
	/**
	 * Takes out the command the mode added by default before installing the given one as both
	 * default and select command. This way a custom select command replaces the standard one
	 * rather than sitting beside it.
	 */
	public final void configureCommands(MenuCommand command)
	{
		if(choiceType == Choice.MULTIPLE)
		{
			removeCommand(MarkCmd);
		} else
		{
			removeCommand(MenuForm.selectCommand);
			if(selectCommand != null)
				removeCommand(selectCommand);
		}
		addCommand(command);
		selectCommand = command;
		defaultCommand = command;
		commandListener = this;
	}
	
	public final void applyStyle(AttributeMap style, boolean applyFonts)
	{
		super.applyStyle(style, applyFonts);
		// Exclusive groups that have no commands yet get the standard select command here.
		if(choiceType != Choice.MULTIPLE && choiceType == Choice.EXCLUSIVE && commands == null)
			configureCommands(MenuForm.selectCommand);
		commandListener = this;
		setStyle(style, true);
	}
	
	
	/**
	 * Entries in multiple mode use this group as their listener, so their Mark and Unmark commands
	 * arrive here with the entry as item.
	 */
	public final void commandAction(MenuCommand command, Item item)
	{
		if(item == this || items.contains(item))
			handleCommandAction(command);
	}

	/**
	 * Select-type commands act on the focused entry. Implicit groups return false after selecting,
	 * so the command still counts as unhandled. Other commands go to choiceListener, or to the
	 * superclass when nothing is focused or no listener is set.
	 */
	protected final boolean handleCommandAction(MenuCommand command)
	{
		if(command == MenuForm.selectCommand || command == MarkCmd || command == selectCommand)
		{
			if(focusedIndex != -1)
			{
				setSelected(focusedIndex, true);
				if(implicitSelect)
					return false;
				else
					return true;
			}
		} else
		if(command == UnmarkCmd)
		{
			if(focusedIndex != -1)
			{
				setSelected(focusedIndex, false);
				return true;
			}
		} else
		if(choiceListener != null && choiceListener != this)
		{
			choiceListener.commandAction(command, this);
			return true;
		}
		return super.handleCommandAction(command);
	}

	public final void setChoiceListener(ItemCommandListener listener)
	{
		choiceListener = listener;
	}

	/**
	 * Shared by all groups; their priorities order Mark before Unmark.
	 */
	private static MenuCommand MarkCmd = new MenuCommand("Mark", Command.ITEM, 9);
	private static MenuCommand UnmarkCmd = new MenuCommand("Unmark", Command.ITEM, 10);
	/**
	 * -1 means no selection; multiple mode does not use it.
	 */
	private int selectedIndex = -1;
	private boolean multiSelect;
	private int choiceType;
	private boolean implicitSelect;
	MenuCommand selectCommand;
	private ItemCommandListener choiceListener;
}
