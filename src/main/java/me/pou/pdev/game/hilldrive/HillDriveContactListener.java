/*
 * Reacts to the start of contacts in the hill-drive physics world. A body whose user data is a
 * Wheel gets its touched flag set, and the body carrying the AvatarView makes the game view crash
 * when it meets anything that is not a Wheel. Both fixtures are checked in turn because the engine
 * hands over the pair in either order; the other callbacks do nothing.
 */
package me.pou.pdev.game.hilldrive;

import me.pou.pdev.avatar.AvatarView;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.contacts.Contact;

	class HillDriveContactListener implements ContactListener
	{
		final HillDriveGameView view;
		
		HillDriveContactListener(HillDriveGameView view)
		{
			this.view = view;
		}
		
		@Override
		public void beginContact(Contact contact)
		{
			if(contact.m_fixtureA.m_body.m_userData != null)
			{
				// A Wheel-to-Wheel contact reaches both branches, so both wheels are marked as
				// touched.
				if(contact.m_fixtureA.m_body.m_userData instanceof Wheel)
					((Wheel)contact.m_fixtureA.m_body.m_userData).touched = true;
				else if(contact.m_fixtureA.m_body.m_userData instanceof AvatarView && !(contact.m_fixtureB.m_body.m_userData instanceof Wheel))
					view.crash();
			}
			
			if(contact.m_fixtureB.m_body.m_userData != null)
			{
				if(contact.m_fixtureB.m_body.m_userData instanceof Wheel)
					((Wheel)contact.m_fixtureB.m_body.m_userData).touched = true;
				else if(contact.m_fixtureB.m_body.m_userData instanceof AvatarView && !(contact.m_fixtureA.m_body.m_userData instanceof Wheel))
					view.crash(); 
			}
		}
		
		@Override public void postSolve(Contact contact, ContactImpulse impulse) {}
		@Override public void preSolve(Contact contact, Manifold manifold) {}
		@Override public void endContact(Contact contact) { }
	}
