/*
 * Routes the start of contacts in the hoops world to HoopsView. For each fixture that is not a
 * Ball, the other fixture is taken as the Ball, and the call is chosen by the identity of the
 * non-ball user data: ground means landed, the left rim marker means the upper rim sensor was
 * crossed, the right rim marker checks for a score, and anything else marks a bank shot. Both
 * sides are checked because the pair arrives in either order. A ball-to-ball contact triggers no
 * call, yet it still plays the bounce sound.
 */
package me.pou.pdev.game.hoops;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.contacts.Contact;

class HoopsContactListener implements ContactListener
{
	final HoopsView view;
	
	HoopsContactListener(HoopsView view)
	{
		this.view = view;
	}
	
	@Override
	public void beginContact(Contact contact)
	{
		// The other side is cast to Ball without a check, which relies on the static bodies here
		// only ever meeting balls.
		if(!(contact.m_fixtureA.m_body.m_userData instanceof Ball))
		{
			// Compared by reference, since HoopsView stores these same objects as body user data.
			if(contact.m_fixtureA.m_body.m_userData == view.ground)
				view.onBallLanded((Ball)contact.m_fixtureB.m_body.m_userData);
			else if(contact.m_fixtureA.m_body.m_userData == view.rimLeftMarker)
				view.onBallPassedUpperSensor((Ball)contact.m_fixtureB.m_body.m_userData);
			else if(contact.m_fixtureA.m_body.m_userData == view.rimRightMarker)
				view.checkScore((Ball)contact.m_fixtureB.m_body.m_userData);
			else
				view.markBankShot((Ball)contact.m_fixtureB.m_body.m_userData);
		}
		
		if(!(contact.m_fixtureB.m_body.m_userData instanceof Ball))
		{
			if(contact.m_fixtureB.m_body.m_userData == view.ground)
				view.onBallLanded((Ball)contact.m_fixtureA.m_body.m_userData);
			else if(contact.m_fixtureB.m_body.m_userData == view.rimLeftMarker)
				view.onBallPassedUpperSensor((Ball)contact.m_fixtureA.m_body.m_userData);
			else if(contact.m_fixtureB.m_body.m_userData == view.rimRightMarker)
				view.checkScore((Ball)contact.m_fixtureA.m_body.m_userData);
			else
				view.markBankShot((Ball)contact.m_fixtureA.m_body.m_userData);
		}
		
		// Play the bounce sound only when neither fixture is a sensor
		if(!contact.m_fixtureA.m_isSensor && !contact.m_fixtureB.m_isSensor)
			view.app.sound.play(view.bounceSoundId, view.bounceSoundRate);
	}
	
	@Override public void postSolve(Contact contact, ContactImpulse impulse) {}
	@Override public void preSolve(Contact contact, Manifold manifold) {}
	@Override public void endContact(Contact contact) { }
}
