/*
 * A single full-screen canvas that hosts the application's screens. getInstance creates it once,
 * makes it current on the MIDlet's display and starts a splash phase: paint draws the splash and
 * schedules run, which repaints until a time or colour limit ends it and then shows the last
 * screen requested meanwhile. showScreen draws BaseScreen instances inside this canvas, playing a
 * ScreenTransition between the outgoing and incoming screens when one is configured, and passes
 * any other screen straight to the navigator. Key, size and visibility events go to the active
 * view, and commands go to a registered handler or else to an active ListOwner.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class Screen extends Canvas implements Runnable, CommandListener {
	/**
	 * Set once by getInstance and also stored in Styles.screen; the static size getters read it.
	 */
	static Screen instance;
	ScreenHost navigator;
	/**
	 * Starts at 0 and grows by a fixed step on each run call while the splash lasts.
	 */
	private int splashColor;
	private DisplayableScreen currentScreen;
	private boolean splashShowing;
	private DisplayableScreen pendingScreen;
	private long splashStartTime;
	private CommandActionHandler commandHandler;
	/**
	 * The BaseScreen that receives paint, key and size events; while a transition plays it is the
	 * transition itself.
	 */
	protected BaseScreen activeView;
	protected int fullHeight;
	/**
	 * Cached size where 0 means not yet known; the static getters or sizeChanged fill it in.
	 */
	private int width;
	private int height;
	private boolean transitionsEnabled = true;

	private Screen(MIDlet midlet, ScreenHost host) {
		this.navigator = host;
		this.fullHeight = super.getHeight();
		super.setFullScreenMode(true);
	}

	public static Screen getInstance(MIDlet midlet) {
		if (instance == null) {
			MidletScreenHost host = MidletScreenHost.create(midlet);
			Styles.screen = instance = new Screen(midlet, host);
			// The splash begins before any screen can be shown, so showScreen calls made meanwhile
			// are deferred.
			instance.splashShowing = true;
			instance.splashStartTime = System.currentTimeMillis();
			instance.navigator.setCurrent(instance);
		}
		return instance;
	}

	public final DisplayableScreen getCurrentScreen() {
		return this.currentScreen;
	}

	public final void showScreen(DisplayableScreen screen) {
		if (splashShowing) {
			// Only the latest request survives: a second call during the splash overwrites the
			// first.
			this.pendingScreen = screen;
			return;
		}

		if (screen == this.currentScreen) {
			this.repaint();
			return;
		}

		if (screen != null && screen instanceof BaseScreen) {
			AlertScreen alert;
			if (screen instanceof AlertScreen) {
				if (this.currentScreen != screen) {
					alert = (AlertScreen) screen;
					// An alert's return target defaults to the current screen, or to the target of
					// a running transition; a target already set, for example by
					// showScreenWithParent, is kept.
					if (alert.pendingScreen == null) {
						DisplayableScreen origin = instance.currentScreen;
						if (origin instanceof ScreenTransition) {
							origin = ((ScreenTransition) origin).nextScreen;
						}
						alert.pendingScreen = origin;
					}
				}
			}

			BaseScreen next = (BaseScreen) screen;

			// A running transition is cancelled and its target hidden before switching. The transition
			// stays the active view, so the check below skips starting a second transition.
			if (this.activeView instanceof ScreenTransition) {
				ScreenTransition transition = (ScreenTransition) this.activeView;
				transition.cancel();
				if (transition.target != null) {
					transition.target.hideScreen();
				}
			}

			if (transitionsEnabled && !(this.activeView instanceof ScreenTransition)) {
				try {
					ListOwner incomingList = null;
					ScreenTransition transition = null;
					boolean isForward = true;
					AttributeMap attrs = null;
					ListOwner outgoingList = null;

					if (screen instanceof ListOwner) {
						incomingList = (ListOwner) screen;
					}

					// The incoming screen's own transition (attribute 62) comes first and plays
					// with isForward left true.
					if (incomingList != null && incomingList.attributes != null && incomingList.animated) {
						attrs = incomingList.attributes;
						transition = (ScreenTransition) attrs.getObject(62);
					}

					DisplayableScreen previous = this.currentScreen;
					if (previous != null && previous instanceof ScreenTransition) {
						previous = ((ScreenTransition) previous).nextScreen;
					}

					if (previous != null && previous instanceof ListOwner) {
						outgoingList = (ListOwner) previous;
						// The outgoing screen's transition is used only when the incoming one has
						// none or the outgoing screen is an alert. It then plays with isForward false.
						if (transition == null || outgoingList instanceof AlertScreen) {
							if (outgoingList.attributes != null && outgoingList.animated) {
								// Example: the incoming screen has transition T and the outgoing
								// alert is animated but has no attribute 62; T is kept, yet
								// isForward still becomes false.
								if (transition == null || outgoingList.attributes.getObject(62) != null) {
									attrs = outgoingList.attributes;
									transition = (ScreenTransition) attrs.getObject(62);
								}
								isForward = false;
							}
						}
					}

					if (transition != null) {
						int width = this.width;
						int height = this.height;
						// Size is not cached yet, so it is read from the canvas, and the getters
						// cache it.
						if (width == 0) {
							width = getScreenWidth();
							height = getScreenHeight();
						}

						// The target is current while start() runs. Afterwards the transition stands
						// in as both current screen and active view.
						this.currentScreen = screen;
						transition.start(attrs, this, width, height, previous, screen, isForward);
						this.activeView = transition;
						this.currentScreen = transition;

						if (incomingList != null) {
							incomingList.showScreen();
						}
						if (outgoingList != null) {
							outgoingList.hideScreen();
						}
						transition.showScreen();

						if (this.isShown()) {
							this.repaint();
						} else {
							this.navigator.setCurrent(this);
						}
						return;
					}
				} catch (Exception ignored) {
				}
			}

			// Reached when transitions are off, a transition is already active, none is
			// configured, or setup threw; the screen is then switched without animation.
			if (this.isShown()) {
				if (this.commandHandler != null) {
					// A show while visible clears any registered command handler and reasserts
					// full-screen mode.
					this.commandHandler = null;
					super.setFullScreenMode(true);
				}
				if (next != null) {
					next.showScreen();
				}
				if (this.width != 0) {
					screen.sizeChanged(this.width, this.height);
				}
			}

			// The old view is hidden only after the new one has been installed.
			BaseScreen previousView = this.activeView;
			this.activeView = next;
			this.currentScreen = screen;

			if (previousView != null) {
				previousView.hideScreen();
			}

			if (this.isShown()) {
				this.repaint();
			} else {
				// Making the canvas current triggers showNotify, which shows the active view and
				// sends it the size.
				this.navigator.setCurrent(this);
			}
		} else {
			// Screens that are not a BaseScreen are displayed by the navigator itself; a null
			// screen is passed on too, but leaves currentScreen and activeView unchanged.
			if (screen != null) {
				if (this.activeView != null) {
					this.activeView.hideScreen();
					this.activeView = null;
				}
				this.currentScreen = screen;
			}
			this.navigator.setCurrent(screen);
		}
	}

	/**
	 * Presetting the parent makes showScreen keep it instead of using the current screen; a null
	 * parent leaves that default in place.
	 */
	public final void showScreenWithParent(AlertScreen alert, DisplayableScreen parent) {
		if (parent != null) {
			alert.pendingScreen = parent;
		}
		this.showScreen(alert);
	}

	protected final void paint(Graphics g) {
		if (this.splashShowing) {
			g.setColor(splashColor);
			g.fillRect(0, 0, width, height);
			g.setColor(0);
			Font font = g.getFont();
			g.drawString("powered by", width / 2, height / 2 - 2, Graphics.BOTTOM|Graphics.HCENTER);
			g.drawString("J2ME Polish", width / 2, height / 2 + font.getHeight() + 2, Graphics.BOTTOM|Graphics.HCENTER);
			// Schedules run after this paint; run repaints, so paint and run alternate until the
			// splash ends.
			navigator.callSerially(this);
		} else if (this.activeView != null) {
			this.activeView.paint(g);
		}
	}

	/**
	 * The handler stays in place until the next BaseScreen is shown while the canvas is visible.
	 */
	public final void setCommandHandler(CommandActionHandler handler) {
		this.commandHandler = handler;
		super.setCommandListener(this);
	}

	protected final void hideNotify() {
		if (this.activeView != null) {
			this.activeView.onHidden();
		}
	}

	protected final void showNotify() {
		if (this.fullHeight == 0) {
			this.fullHeight = this.getHeight();
		}
		this.setFullScreenMode(true);

		boolean startThread = false;
		// The repaint thread is created only once and kept in Styles, and it starts only after the
		// active view has been shown.
		if (Styles.repaintThread == null) {
			Styles.repaintThread = new RepaintThread();
			startThread = true;
		}

		// caches the current screen size
		getScreenWidth();
		getScreenHeight();

		if (this.activeView != null) {
			this.activeView.showScreen();
			if (this.width != 0) {
				this.activeView.sizeChanged(this.width, this.height);
			}
		}

		if (startThread) {
			Styles.repaintThread.start();
		}
	}

	protected final void keyPressed(int keyCode) {
		if (this.activeView != null) {
			this.activeView.onKeyPressed(keyCode);
		}
	}

	protected final void keyRepeated(int keyCode) {
		if (this.activeView != null) {
			this.activeView.onKeyRepeated(keyCode);
		}
	}

	protected final void keyReleased(int keyCode) {
		if (this.activeView != null) {
			this.activeView.onKeyReleased(keyCode);
		}
	}

	public final void sizeChanged(int newWidth, int newHeight) {
		this.width = newWidth;
		this.height = newHeight;

		if (this.activeView != null) {
			this.activeView.sizeChanged(newWidth, newHeight);
		}
		this.repaint();
	}

	public static int getScreenHeight() {
		int height;
		if (instance != null) {
			height = instance.height;
			if (height == 0) {
				// The canvas height is read once and then cached in the instance.
				height = instance.getHeight();
				instance.height = height;
			}
		} else {
			// Without an instance, a new probe canvas is made on each call and nothing is cached.
			HeightProbeCanvas canvas = new HeightProbeCanvas();
			height = canvas.getHeight();
		}
		return height;
	}

	public static int getScreenWidth() {
		int width;
		if (instance != null) {
			width = instance.width;
			if (width == 0) {
				width = instance.getWidth();
				instance.width = width;
			}
		} else {
			WidthProbeCanvas canvas = new WidthProbeCanvas();
			width = canvas.getWidth();
		}
		return width;
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Commands that are not MenuCommand instances are ignored.
		if (command instanceof MenuCommand) {
			if (this.commandHandler != null) {
				// A registered handler takes precedence and may receive a transition as the
				// screen.
				this.commandHandler.commandAction((MenuCommand) command, this.currentScreen);
			} else if (this.activeView instanceof ListOwner) {
				((ListOwner) this.activeView).onCommand((MenuCommand) command);
			}
		}
	}

	// fades the splash background towards white for at most 1.5 seconds
	public final void run() {
		int color = this.splashColor + 197379;
		if (color < 16777215) {
			long now = System.currentTimeMillis();
			// The splash ends after 1500 ms or once the next step would reach the colour limit,
			// whichever comes first.
			if (now - this.splashStartTime > 1500L) {
				// The flag is cleared before showScreen is called, or the pending screen would
				// only be stored again.
				this.splashShowing = false;
				if (this.pendingScreen != null) {
					this.showScreen(this.pendingScreen);
					this.pendingScreen = null;
				}
			} else {
				this.splashColor = color;
				this.repaint();
			}
		} else {
			this.splashShowing = false;
			if (this.pendingScreen != null) {
				this.showScreen(this.pendingScreen);
				this.pendingScreen = null;
			}
		}
	}
}
