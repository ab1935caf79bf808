/*
 * Runnable that carries one open or close request and applies it to the helper's slidingMenu when
 * it runs.
 */
package com.LANBEVIA.bdbconsumer.base.until.slideMenu.app;

class MenuToggleTask implements Runnable {
	
	final SlidingMenuHelper menu;
	final boolean open;
	final boolean animate;
	
	MenuToggleTask(SlidingMenuHelper menu, boolean open, boolean animate) {
		this.menu = menu;
		this.open = open;
		this.animate = animate;
	}
	
	@Override
	public void run()
	{
		// When open is false the animate flag is ignored and closeMenu is called; both open paths
		// pass false as the method argument.
		if (open)
			if (animate)
				menu.slidingMenu.openMenu(false);
			else
				menu.slidingMenu.openMenuNoAnim(false);
		else
			menu.slidingMenu.closeMenu(false);
	}
}
