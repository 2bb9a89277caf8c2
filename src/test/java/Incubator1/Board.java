package Incubator1;

import java.awt.Image;

/**
 * Test helper: puts an egg on a board cell the way CreateEggs does.
 */
class Board {
 static EggSprite Egg(Cell[][] Grid, SpriteManager SM, int X, int Y, int Color, boolean Settled) {
  SM.AddSprite("Egg");
  EggSprite Egg = (EggSprite)SM.Sprites.lastElement();
  Egg.AddImage((Image)SM.Images.get("Egg" + Color));
  Egg.SetCurrX(10 + 23 * X);
  Egg.SetCurrY(10 + 31 * Y);
  Egg.SetEggColor(Color);
  Egg.SetGrid(X, Y);
  Grid[X][Y].Occupy(Egg, Color, Settled, SM, null);
  return Egg;
 }
}
