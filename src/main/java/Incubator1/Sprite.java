/*
 * Defines the operations that the sprite manager and the game loop call on each sprite: position
 * and speed, images and drawing, key input, collisions and score. It also covers the egg
 * operations (color, grid cell, hatching and tapping) that the game loop uses to map sprites onto
 * board cells.
 */
package Incubator1;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.KeyEvent;

public interface Sprite{
  public Image GetCurrImage();
  public void AddImage(Image aImage);
  public void AddSound();
  public void Move(double NewX, double NewY);
  public void Move();
  public void Move(SpriteManager SM);
  /**
   * This overload receives the board, the manager, the falling group and the game thread, so a
   * sprite can update its cell.
   */
  public void Move(Cell[][] Grid, SpriteManager SM, ActiveGroup AG, Thread t);
  public void Draw(Graphics g, Panel p);
  public double GetCurrX();
  public double GetCurrY();
  public void SetCurrX(double In);
  public void SetCurrY(double In);
  public void KeyPressed(int KeyPress);
  public void KeyReleased(int KeyPress);
  public boolean DetectCollision(Sprite OtherSprite, Panel p);
  public void SetDeltaX(double In);
  public void SetDeltaY(double In);
  public double GetDeltaX();
  public double GetDeltaY();
  public double GetDeltaDeltaY();
  public void OnCollision(Sprite OtherSprite);
  public void ChangeImage(int Direction);
  public String GetName();
	public void SetName(String aString);
  public void AddScore(int Value);
  public void SetScore(int Value);
  public int GetScore();
  public void KeyPressed(KeyEvent e);
  public void SetActive(boolean value);
  public void Hatch(Cell[][] Grid, SpriteManager Sprites, Thread t);
  public void Tap(SpriteManager Sprites, Thread t);
  public int GetEggColor();
  /**
   * Gives the sprite's board cell, which the game loop uses to relink each cell to its egg every
   * tick.
   */
  public int GetGridX();
  public int GetGridY();
}
