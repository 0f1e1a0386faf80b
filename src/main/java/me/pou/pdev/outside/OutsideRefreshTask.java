package me.pou.pdev.outside;

// refreshes the view's scene parts from the saved state

class OutsideRefreshTask implements Runnable {
  final OutsideView view;

  OutsideRefreshTask(OutsideView view) { this.view =view; }

  @Override
  public void run() {
    view.driveSubScene.setScene(view.saveState.sceneData.value);

    view.pet.setScene(view.saveState.stateData.value);

    // setupDrive runs only in state 5, after both scene updates.
    if (view.state ==5) view.setupDrive();
  }
}
