/*
 * Ball category tree that remaps saved ball ids when ballRow is below set limits, sorts each id
 * into a stage by its last three digits, and lists the seven root stages the ball list starts
 * from. Locking depends on ballRow alone, and every id gets the fixed title as its label.
 */
package me.pou.pdev.g.balls;

import java.util.ArrayList;

import me.pou.pdev.shop.CategoryTree;
import me.pou.pdev.ui.dialog.FoodItem;

public class BallCatalog extends CategoryTree  {
	public BallCatalog() {
		super(1);
	}
	// Remaps stored ids depending on ballRow
	@Override
	public int adjustId(int id, int species, int ballRow) {
		// sub stays 0 for an id with no case, so unlisted ids in a range collapse to its base:
		// with ballRow 100, id 108 returns 100 while 103 returns 112.
		int sub = 0;
		if (ballRow < 175) {
			if (id > 100 && id < 120) {
				switch(id) {
				case 101: sub = 18; break;
				case 102: sub = 3; break;
				case 103: sub = 12; break;
				case 104: sub = 16; break;
				case 105: sub = 5; break;
				case 106: sub = 6; break;
				case 107: sub = 19; break;
				}
				return 100+sub;
			} else if (id > 400 && id < 420) {
				switch(id) {
				case 401: sub = 18; break;
				case 402: sub = 12; break;
				case 403: sub = 16; break;
				case 404: sub = 3; break;
				case 405: sub = 5; break;
				case 406: sub = 6; break;
				case 407: sub = 7; break;
				case 408: sub = 10; break;
				case 411: sub = 4; break;
				}
				return 400+sub;
			} else if (id == 501) {
				return 498;
			}
		}
		// Also reached when ballRow is below 175 but the id fit none of the ranges above, so 301
		// maps to 505300 for any ballRow under 177.
		if (ballRow < 177) {
			if (id == 301) return 505300;
		}
		
		return id;
	}
	@Override
	public String getLabel(int id, int species) { return getTitle(); }
	@Override
	public boolean isSearchable() { return true; }
	@Override
	public String getTitle() {
		return "balls";
	}
	@Override
	public ArrayList getRootItems() {
		return null;
	}

	// Returns the stage that the given ball id belongs to
	@Override
	public FoodItem getNode(int id) {
		int stage = 0;
		// Only the last three digits choose the band, but the two upper bands switch on the full
		// id, so an id with no case, such as 665, keeps stage 0.
		int row = id%1000;
		if (row > 700) stage = 700;
		else if (row > 600) {
			switch(id) {
				case 601:case 604:case 610:case 611:case 612:case 616:case 621:
				case 624:case 625:case 626:case 628:case 631:case 633:case 634:
				case 636:case 638:case 639:case 640:case 642:case 646:case 656:
				stage = 601; break;
				case 602:case 603:case 605:case 606:case 607:case 608:case 609:
				case 619:case 620:case 623:case 629:case 632:case 637:case 641:
				case 643:case 645:case 648:case 650:case 651:case 653:case 661:
				case 662:
				stage = 600; break;
				case 613:case 614:case 615:case 617:case 618:case 622:case 627:
				case 630:case 635:case 644:case 647:case 649:case 654:case 655:
				case 657:case 658:case 659:case 660:case 663:case 664:
				stage = 602; break;
			}
		} else if (row > 510) {
			switch(id) {
				case 511:case 514:case 517:case 521:case 524:
				case 531:case 532:case 535:case 536:case 537:case 538:case 540:case 541:
				case 545:case 547:case 554:case 555:case 559:case 560:case 563:case 565:case 566:case 569:case 576:
				stage = 510; break;
				case 512:case 513:case 518:case 519:case 520:
				case 525:case 526:case 528:case 534:case 539:
				case 542:case 543:case 544:case 550:case 552:case 561:
				case 568:case 573:case 578:case 579:case 580:case 581:
				case 582:case 583:case 584:
				stage = 512; break;
				case 515:case 516:case 522:case 523:case 527:
				case 529:case 530:case 533:case 546:case 548:case 549:
				case 551:case 553:case 556:case 557:case 558:case 562:
				case 564:case 567:case 570:case 571:case 572:case 575:case 577:
				stage = 511; break;
			}
		} else if (row > 480) stage = 480;
		else if (row > 400) stage = 400;
		else if (row >= 300) stage = id%100000;
		else if (row > 200) stage = 200;
		else if (row > 150) stage = 150;
		else if (row > 100) stage = 100;
		return new Stage(stage);
	}
	@Override
	public ArrayList getRootSubcategories() {
		// BallListScene wraps each of these in a StageLayer when no stage is selected.
		ArrayList list = new ArrayList();
		list.add(new Stage(100));
		list.add(new Stage(200));
		list.add(new Stage(400));
		list.add(new Stage(150));
		list.add(new Stage(300));
		list.add(new Stage(500));
		list.add(new Stage(700));
		return list;
	}
	@Override
	public boolean isLocked(int id, int ballRow) {
		// The id is ignored: every ball counts as locked once ballRow reaches 175.
		return ballRow >= 175;
	}
}
