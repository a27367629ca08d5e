/*
 * Scores a two-dimensional byte grid by penalty rules and tests a numbered mask formula at a
 * position. Each scorer reads the grid from matrix.c(), takes its loop bounds from matrix.d() and
 * matrix.e(), treats 1 as dark, and returns its own total for a caller to combine. The private
 * helpers g and h check for a light margin along a row or a column.
 */
package com.google.zxing.y.e;

final class d_2 {
   // Sum of the horizontal and vertical run penalties
   static int a(b_2 matrix) {
      // Scans rows and then columns, so one cell can add to both totals.
      return b(matrix, true) + b(matrix, false);
   }

   // Penalty for runs of five or more equal cells in a row or column
   private static int b(b_2 matrix, boolean horizontal) {
      // Swapping the two bounds lets one loop body walk either the rows or the columns of c().
      int outerCount = horizontal ? matrix.d() : matrix.e();
      int innerCount = horizontal ? matrix.e() : matrix.d();
      byte[][] cells = matrix.c();
      int penalty = 0;

      for (int outer = 0; outer < outerCount; ++outer) {
         byte previous = -1;
         int runLength = 0;

         for (int inner = 0; inner < innerCount; ++inner) {
            byte current;
            if (horizontal) {
               current = cells[outer][inner];
            } else {
               current = cells[inner][outer];
            }

            if (current == previous) {
               ++runLength;
            } else {
               if (runLength >= 5) {
                  // A run of n cells scores n - 2, so a run of 5 adds 3 and a run of 7 adds 5.
                  penalty += runLength - 5 + 3;
               }

               previous = current;
               runLength = 1;
            }
         }

         // Closes a run that lasts to the end of the line, since the loop above only scores a run
         // when the value changes.
         if (runLength >= 5) {
            penalty += runLength - 5 + 3;
         }
      }

      return penalty;
   }

   // Penalty for every 2x2 block of equal cells
   static int c(b_2 matrix) {
      byte[][] cells = matrix.c();
      int width = matrix.e();
      int height = matrix.d();
      int blockCount = 0;

      // Each cell is treated as the top-left corner of a block, and overlapping blocks count
      // separately, so a 3x3 area of one value scores 4 * 3 = 12.
      for (int row = 0; row < height - 1; ++row) {
         byte[] rowCells = cells[row];

         for (int col = 0; col < width - 1; ++col) {
            byte value = rowCells[col];
            if (value == rowCells[col + 1]) {
               if (value == cells[row + 1][col] && value == cells[row + 1][col + 1]) {
                  ++blockCount;
               }
            }
         }
      }

      return blockCount * 3;
   }

   // Penalty for 1:1:3:1:1 patterns with four light cells on either side
   static int d(b_2 matrix) {
      byte[][] cells = matrix.c();
      int width = matrix.e();
      int height = matrix.d();
      int patternCount = 0;

      for (int row = 0; row < height; ++row) {
         for (int col = 0; col < width; ++col) {
            byte[] rowCells = cells[row];
            // At least one side needs four cells without a 1. g clamps that side to the row, so a
            // pattern starting at column 0 passes on its empty left margin.
            if (col + 6 < width && rowCells[col] == 1 && rowCells[col + 1] == 0 && rowCells[col + 2] == 1 && rowCells[col + 3] == 1 && rowCells[col + 4] == 1 && rowCells[col + 5] == 0 && rowCells[col + 6] == 1 && (g(rowCells, col - 4, col) || g(rowCells, col + 7, col + 11))) {
               ++patternCount;
            }

            if (row + 6 < height && cells[row][col] == 1 && cells[row + 1][col] == 0 && cells[row + 2][col] == 1 && cells[row + 3][col] == 1 && cells[row + 4][col] == 1 && cells[row + 5][col] == 0 && cells[row + 6][col] == 1 && (h(cells, col, row - 4, row) || h(cells, col, row + 7, row + 11))) {
               ++patternCount;
            }
         }
      }

      return patternCount * 40;
   }

   // Penalty for the deviation of the dark cell ratio from one half
   static int e(b_2 matrix) {
      byte[][] cells = matrix.c();
      int width = matrix.e();
      int height = matrix.d();
      int darkCount = 0;

      for (int row = 0; row < height; ++row) {
         byte[] rowCells = cells[row];

         for (int col = 0; col < width; ++col) {
            if (rowCells[col] == 1) {
               ++darkCount;
            }
         }
      }

      int total = matrix.d() * matrix.e();
      // Integer division floors before the final scaling. For 441 cells with 150 dark, |300 - 441|
      // * 10 / 441 = 3, giving 30; with 200 dark the result is 0.
      return Math.abs((darkCount << 1) - total) * 10 / total * 10;
   }

   /**
    * Returns true when the formula for maskPattern yields 0, for example pattern 2 with x = 3.
    * Patterns outside 0 to 7 throw IllegalArgumentException.
    */
   static boolean f(int maskPattern, int x, int y) {
      int value;
      switch(maskPattern) {
      case 0:
         value = (y + x) & 1;
         break;
      case 1:
         value = y & 1;
         break;
      case 2:
         value = x % 3;
         break;
      case 3:
         value = (y + x) % 3;
         break;
      case 4:
         value = (y / 2 + x / 3) & 1;
         break;
      case 5: {
         int product = y * x;
         value = (product & 1) + product % 3;
         break;
      }
      case 6: {
         int product = y * x;
         value = ((product & 1) + product % 3) & 1;
         break;
      }
      case 7:
         value = (y * x % 3 + ((y + x) & 1)) & 1;
         break;
      default:
         throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
      }

      return value == 0;
   }

   /**
    * True when no index in [from, to), clamped to the row, holds 1; an empty range counts as true.
    */
   private static boolean g(byte[] rowCells, int from, int to) {
      int index = Math.max(from, 0);
      int end = Math.min(to, rowCells.length);

      for (; index < end; ++index) {
         if (rowCells[index] == 1) {
            return false;
         }
      }

      return true;
   }

   /**
    * Same check as g, but down column col and clamped to the number of rows.
    */
   private static boolean h(byte[][] cells, int col, int from, int to) {
      int index = Math.max(from, 0);
      int end = Math.min(to, cells.length);

      for (; index < end; ++index) {
         if (cells[index][col] == 1) {
            return false;
         }
      }

      return true;
   }
}
