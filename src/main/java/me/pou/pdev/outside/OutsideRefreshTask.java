package me.pou.pdev.outside;

// refreshes the view's scene parts from the saved state

class OutsideRefreshTask implements Runnable {
  final OutsideView view;

  OutsideRefreshTask(OutsideView view) { this.view =view; }

  @Override
  public void run() {
    view.getDriveScene().setPlant(view.saveState.car);

    // setupDrive runs only in state 5, after the car is set.
    if (view.state ==5) view.setupDrive();
  }
}
