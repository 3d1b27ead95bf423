package unnamed;

import javax.microedition.lcdui.Image;

public final class ChoiceGroup extends ItemContainer 
	implements ItemCommandListener
{
	public ChoiceGroup(String label, int choiceType, CheckableItem stringItems[], AttributeMap style, boolean popup)
	{
		super(null, false, style, -1);
		// type 2 allows multiple selections, type 3 selects implicitly
		if(choiceType != 1 && choiceType != 4)
			if(choiceType == 2)
				multiSelect = true;
			else
			if(choiceType == 3)
			{
				// Implicit lists also turn on auto focus.
				implicitSelect = true;
				autoFocusEnabled = true;
			} else
			{
				// Any type outside 1 to 4 is rejected.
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
	 * When given, aimage must be at least as long as labels; every entry shares the same mode and
	 * style.
	 */
	protected static CheckableItem[] createItems(String[] labels, Image[] aimage, int i, AttributeMap style)
	{
		CheckableItem astringitem[] = new CheckableItem[labels.length];
		for(int j = 0; j < labels.length; j++)
		{
			Image image = null;
			if(aimage != null)
				image = aimage[j];
			astringitem[j] = new CheckableItem(labels[j], image, i, style);
		}
	
		return astringitem;
	}
	
	
	
	public final int append(CheckableItem stringitem)
	{
		CheckableItem stringitem1 = null;
		CheckableItem stringitem2 = stringitem;
		ChoiceGroup choicegroup = this;
		choicegroup.addItem((Item)stringitem2);
		int j = choicegroup.items.size - 1;
		// Type 1 keeps a single selection, so a preselected new entry clears the previously
		// selected one.
		if(choicegroup.choiceType == 1 && stringitem2.selected)
		{
			if(choicegroup.selectedIndex != -1)
			{
				stringitem1 = (CheckableItem)choicegroup.getItem(choicegroup.selectedIndex);
				stringitem1.setSelected(false);
			}
			choicegroup.selectedIndex = j;
		}
		// Multi-select entries carry a Mark or Unmark command, and the group handles it.
		if(choicegroup.multiSelect)
		{
			choicegroup.setItemSelected(stringitem2, stringitem2.selected);
			stringitem2.setCommandListener(choicegroup);
		}
		return j;
	}
	
	

	public final void insert(int i, CheckableItem stringitem)
	{
		insertItem(i, (Item)stringitem);
		// as in append and delete: the selection stays on its entry, and multi-select entries
		// get their Mark or Unmark command
		if(i <= selectedIndex)
			selectedIndex++;
		if(multiSelect)
		{
			setItemSelected(stringitem, stringitem.selected);
			stringitem.setCommandListener(this);
		}
	}
	
	
	
	/**
	 * Keeps selectedIndex on the same entry. Removing that entry clears it, and removing an
	 * earlier one shifts it down, e.g. selected 3, delete 1 gives 2.
	 */
	public final void delete(int i)
	{
		removeItem(i);
		if(selectedIndex == i)
			selectedIndex = -1;
		else
		if(i < selectedIndex)
			selectedIndex--;
	}
	
	
	public final void clear()
	{
		selectedIndex = -1;
		super.clear();
	}
	
	

	
	/**
	 * Returns -1 for multi-select or empty groups. Implicit lists report the focused entry rather
	 * than the stored one.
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
	
	

	
	public final void setSelected(int i, boolean flag)
	{
		if(multiSelect)
		{
			setItemSelected((CheckableItem)items.get(i), flag);
		} else
		{
			// In single mode, passing false does nothing; the selection moves only when another
			// index is selected.
			if(!flag)
				return;
			if(selectedIndex != -1)
			{
				CheckableItem stringitem;
				(stringitem = (CheckableItem)items.get(selectedIndex)).setSelected(false);
			}
			if(i != -1)
			{
				selectedIndex = i;
				CheckableItem stringitem1;
				(stringitem1 = (CheckableItem)items.get(i)).setSelected(true);
				// Before layout the focus cannot be moved yet, so it is deferred through
				// autoFocusIndex.
				if(isFocused)
					if(isInitialized())
						focusChild(i, stringitem1, 0, true);
					else
					{
						autoFocusEnabled = true;
						autoFocusIndex = i;
					}
			}
		}
		// Clearing the initialized flag forces a fresh layout before the repaint.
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
	 * Swaps the commands so each entry offers only the opposite action.
	 */
	private void setItemSelected(CheckableItem stringitem, boolean flag)
	{
		stringitem.setSelected(flag);
		if(multiSelect)
			if(flag)
			{
				stringitem.removeCommand(MarkCmd);
				stringitem.addCommand(UnmarkCmd);
			} else
			{
				stringitem.removeCommand(UnmarkCmd);
				stringitem.addCommand(MarkCmd);
			}
	}

	public final boolean handleKeyPressed(int i, int j)
	{
		if(items.size == 0)
			return super.handleKeyPressed(i, j);
		boolean flag = ListOwner.isFireGameAction(i, j);
		boolean flag1;
		// Number keys and fire are handled only when the container did not consume the key.
		if(!(flag1 = super.handleKeyPressed(i, j)))
		{
			CheckableItem stringitem = (CheckableItem)focusedItem;
			if(flag && stringitem != null)
			{
				stringitem.notifyStateChanged();
				return true;
			}
			int k;
			// keys '1' to '9' select the entry at that position
			if(i >= 49 && i <= 57 && (k = i - 49) < items.size)
			{
				CheckableItem stringitem1;
				// Entries with mode 0 cannot be picked by number.
				if((stringitem1 = (CheckableItem)items.get(k)).appearanceMode != 0)
				{
					setSelected(k, true);
					ListOwner screen;
					if(implicitSelect && (screen = getScreen()) != null)
					{
						MenuCommand command;
						// Falls back to the shared select command when none is set.
						if((command = selectCommand) == null)
							command = MenuForm.selectCommand;
						screen.callCommandListener(command);
					}
					notifyStateChanged();
					return true;
				}
			}
		}
		return flag1;
	}

	/**
	 * Returns true only when the selection changed. A pressed entry is released, and implicit
	 * lists then fire their select command.
	 */
	protected final boolean handleSelectKey(int i, int j)
	{
		if (ListOwner.isFireGameAction(i, j))
		{
			CheckableItem stringitem = (CheckableItem)focusedItem;
			boolean flag = false;
			if (stringitem != null)
			{
				if (multiSelect)
				{
					setItemSelected(stringitem, !stringitem.selected);
					flag = true;
				}
				else if (selectedIndex != focusedIndex)
				{
					setSelected(focusedIndex, true);
					flag = true;
				}
	
				if (stringitem.isPressed)
				{
					stringitem.release();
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
	
			return flag;
		}
		return super.handleSelectKey(i, j);
	}
	
	protected final void setSelectCommand(MenuCommand menucommand)
	{
		selectCommand = menucommand;
	}
	
	/**
	 * Removes the previous Mark or select command so only one stays attached. The new command also
	 * becomes the default, and this group becomes the listener.
	 */
	public final void configureCommands(MenuCommand menucommand)
	{
		if(choiceType == 2)
		{
			removeCommand(MarkCmd);
		} else
		{
			removeCommand(MenuForm.selectCommand);
			if(selectCommand != null)
				removeCommand(selectCommand);
		}
		addCommand(menucommand);
		selectCommand = menucommand;
		defaultCommand = menucommand;
		commandListener = this;
	}
	
	public final void applyStyle(AttributeMap style, boolean applyFonts)
	{
		super.applyStyle(style, applyFonts);
		// Only type 1 groups without commands receive the default select command.
		if(choiceType != 2 && choiceType == 1 && commands == null)
			configureCommands(MenuForm.selectCommand);
		commandListener = this;
		setStyle(style, true);
	}
	
	
	public final void commandAction(MenuCommand menucommand, Item cjitem)
	{
		// Commands from items outside this group are ignored.
		if(cjitem == this || items.contains(cjitem))
			handleCommandAction(menucommand);
	}

	protected final boolean handleCommandAction(MenuCommand menucommand)
	{
		if(menucommand == MenuForm.selectCommand || menucommand == MarkCmd || menucommand == selectCommand)
		{
			if(focusedIndex != -1)
			{
				setSelected(focusedIndex, true);
				// Implicit lists report the select command as not handled.
				if(implicitSelect)
					return false;
				else
					return true;
			}
		} else
		if(menucommand == UnmarkCmd)
		{
			if(focusedIndex != -1)
			{
				setSelected(focusedIndex, false);
				return true;
			}
		} else
		if(choiceListener != null && choiceListener != this)
		{
			choiceListener.commandAction(menucommand, this);
			return true;
		}
		return super.handleCommandAction(menucommand);
	}

	public final void setChoiceListener(ItemCommandListener screenbinder)
	{
		choiceListener = screenbinder;
	}

	private static MenuCommand MarkCmd = new MenuCommand("Mark", 8, 9);
	private static MenuCommand UnmarkCmd = new MenuCommand("Unmark", 8, 10);
	private int selectedIndex = -1;
	private boolean multiSelect;
	private int choiceType;
	private boolean implicitSelect;
	MenuCommand selectCommand;
	private ItemCommandListener choiceListener;
}
