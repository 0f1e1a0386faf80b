package me.pou.pdev.outside;

// refreshes the view's scene parts from the saved state

  class ViewRefreshTask implements Runnable {
	final FriendOutsideView view;
	
	 ViewRefreshTask(FriendOutsideView view) { this.view =view; }
	
	@Override
	public void run() {
		// Reads the saved values when it runs, not when it was created.
		view.sceneButtons.setScene(view.saveState.sceneData.value);
		view.leftTimer.setScene(view.saveState.stateData.value);
		view.rightTimer.setScene(view.appState.stateData.value);
	}
}
