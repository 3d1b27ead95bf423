package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * Screen that provides a list of values, backed by a ChoiceGroup.
 */
final public class MenuForm extends ListOwner {
    /**
     * we memorize the list type.
     */
    private int listType;

    /**
     * Our choice group delegate.
     */
    private ChoiceGroup itemModel;

    /**
     * Create an implicit MenuForm with no elements; the given type is not used.
     */
    public MenuForm(String title, int listType) {
        // The listType argument is ignored and the list is always built implicit with no elements
        // and no attributes.
        this(title, Choice.IMPLICIT, new String[0], null, null);
    }

    /**
     * Create an implicit MenuForm with no elements and the given
     * attributes; the given type is not used.
     */
    public MenuForm(String title, int listType, AttributeMap attributes) {
        this(title, Choice.IMPLICIT, new String[0], new Image[0], attributes);
    }

    /**
     * Builds the items from the given strings and images.
     */
    private MenuForm(String title, int listType, String[] stringElements, Image[] imageElements, AttributeMap _attributes) {
        // Builds one item per string and image before the main constructor runs, so the
        // ChoiceGroup starts out filled.
        this(title, listType, ChoiceGroup.createItems(
                stringElements, imageElements, listType, _attributes), _attributes);
    }

    /**
     * Main constructor, all the others end up here.
     */
    private MenuForm(String title, int listType, CheckableItem[] items,
                   AttributeMap _attributes) {
        super(title, _attributes, false);
        this.listType = listType;

        // Create the delegate ChoiceGroup that is used as the content of this screen.
        itemModel = new ChoiceGroup(null, this.listType, items, _attributes, true);
        // Single selection; together with the owner link this makes the group act as the whole
        // screen's list.
        itemModel.autoFocusEnabled = true;
        itemModel.screen = this;
        itemModel.isFocused = true;
        // content and itemModel are the same object, so size() and the item accessors below
        // see the same data.
        content = itemModel;
    }

    public final int size() {
        return content.size();
    }

    /**
     * Getting the item String
     *
     * @return the text of the item at the given index
     */
    public final String getString(int elementNum) {
        return getItem(elementNum).getText();
    }

    /**
     * Get the Item corresponding to the element
     *
     * @return the item at the given index
     */
    public final CheckableItem getItem(int elementNum) {
        return (CheckableItem) itemModel.getItem(elementNum);
    }

    /**
     * Adding a new item with a Text; the image is not used.
     *
     * @return the index of the new item
     */
    public final int append(String stringPart, Image imagePart) {
        return this.appendItem(stringPart, null, null);
    }

    /**
     * The list has no default command while it is empty. It is added only when the first item
     * arrives (index 0).
     */
    public final int appendItem(String stringPart, Image imagePart, AttributeMap thisAttributes) {
        CheckableItem item = new CheckableItem(stringPart, imagePart, listType, thisAttributes);
        int result = itemModel.append(item);
        // An implicit list with a default command shows it; otherwise the group's own select
        // command is applied.
        if (result == 0) {
            if (listType == Choice.IMPLICIT && defaultCommand != null) {
                addCommand(defaultCommand);
            } else {
                setItemCommand(itemModel.selectCommand, itemModel);
            }
        }
        return result;
    }

    public final void insert(int elementNum, String stringElement, Image imageElement, AttributeMap thisAttributes) {
        CheckableItem item = new CheckableItem(stringElement, null, listType, thisAttributes);
        itemModel.insert(elementNum, item);

        if (itemModel.size() == 1) {
            if (listType == Choice.IMPLICIT && defaultCommand != null) {
                addCommand(defaultCommand);
            } else {
                setItemCommand(itemModel.selectCommand, itemModel);
            }
        }
    }


    /**
     * When the last item goes, the default command is taken off again, mirroring appendItem.
     */
    public final void delete(int elementNum) {
        itemModel.delete(elementNum);

        if (itemModel.size() == 0) {
            if (listType == Choice.IMPLICIT && defaultCommand != null) {
                super.removeCommand(defaultCommand);
            } else {
                removeItemCommand(itemModel);
            }
        }
    }

    public final int getSelectedIndex() {
        return itemModel.getSelectedIndex();
    }

    public final void setSelected(int elementNum, boolean selected) {
        itemModel.setSelected(elementNum, selected);
    }

    /**
     * The menu's default command.
     */
    private MenuCommand defaultCommand = selectCommand;

    /**
     * The default select command for a Menu.
     */
    public static final MenuCommand selectCommand = new MenuCommand("Select", Command.ITEM, 3);

    /**
     * Remove the given command from our list.
     */
    public final void removeCommand(MenuCommand cmd) {
        // Clearing the field keeps appendItem and delete from adding or removing this command
        // again later.
        if (cmd == defaultCommand) {
            defaultCommand = null;
        }
        super.removeCommand(cmd);
    }

    /**
     * Set the given command to be the default select command.
     * Only has an effect on implicit lists.
     *
     * @param cmd the select command.
     */
    public final void setSelectCommand(MenuCommand cmd) {
        // The old default command comes off the screen before the new one is stored, so only one
        // stays visible. The new one is shown right away only if items already exist; otherwise
        // appendItem adds it with the first item.
        if (listType == Choice.IMPLICIT) {
            if (defaultCommand != null) {
                super.removeCommand(defaultCommand);
            }
            // set for later retrieval and addition.
            defaultCommand = cmd;
            // show the command right away when there are items.
            if (itemModel.size() > 0 && cmd != null) {
                addCommand(cmd);
            }
            // update the underlying model cmd
            itemModel.setSelectCommand(cmd);
        }
    }

    protected final String getTypeName() {
        return "list";
    }
}
