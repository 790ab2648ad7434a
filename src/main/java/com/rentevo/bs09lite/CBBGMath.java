/*
 * Integer-only math helpers: small arithmetic utilities, whole-number distances on the x/z plane,
 * a Newton square root, table-driven trigonometry and a degree arctangent, random ranges and digit
 * and hex parsing. The sine, cosine and tangent functions fold any angle into 0..90 by recursion
 * and then index a 91-entry table. The degree arctangent runs a binary search over
 * BB_ARCTAN_TABLE. The random helpers share one java.util.Random kept in a static field and
 * created on first use.
 */
package com.rentevo.bs09lite;

import java.util.Random;

public class CBBGMath 
{
	private static Random random = null;
	
	static int bb_sign(int n)
	{
		return (n > 0) ? 1 : ((n < 0) ? -1 : 0);
	}

	static int bb_pow(int r, int n)
	{
		// n of 0 gives 1, and a negative n skips the loop and returns r itself. bb_pow(2,3): ret
		// goes 2, 4, 8.
		if(n != 0)
		{
			int ret = r;
			while(n > 1)
			{
				n--;
				ret *= r;
			}
			return ret;
		}
		return 1;
	}

	static int bb_min(int m, int n)
	{
		return m>n?n:m;
	}

	static int bb_min(int a, int b, int c)
	{
		return bb_min(c, bb_min(a, b));
	}

	static int bb_max(int m, int n)
	{
		return m>n?m:n;
	}

	static int bb_min_max(int min, int val, int max)
	{
		// If min > max the result is min, because the inner bb_min is at most max.
		return bb_max(min, bb_min(max, val));
	}

	static int bb_abs(int n)
	{
		// Integer.MIN_VALUE negates to itself and stays negative.
		return n<0?-n:n;
	}

	static int bb_get_distance2D(int p1[], int p2[])
	{
		// Only indices 0 (x) and 2 (z) are used, and index 1 is ignored. The result is the larger
		// delta plus half the smaller, rounded down: x=4, z=2 gives (4+2+4)/2 = 5.
		int x = bb_abs(p1[0]-p2[0]), z = bb_abs(p1[2]-p2[2]);
		return (x > z) ? (x+z+x)/2 : (x+z+z)/2;
	}

	static int bb_get_distance2DHV(int p1[], int p2[])
	{
		int x = bb_abs(p1[0]-p2[0]), z = bb_abs(p1[2]-p2[2]);
		return (x + z);
	}

	static int bb_div_round_up(int n, int d)
	{
		// 7/2 leaves remainder 1, so the result is 3+1 = 4, while 8/2 gives 4. A d of 0 throws
		// ArithmeticException.
		return (n % d != 0) ? ((n / d)+1) : (n / d);
	}

	static int bb_sqrt(int n)
	{
		// Newton iteration from a guess of 500 that stops once two guesses differ by less than 2.
		// For n=100 the guesses run 250, 125, 62, 31, 17, 11, 10, and it returns 10.
		int c1 = 500, c2;

		while(true)
		{
			c2 = (n / c1 + c1) / 2;

			if (Math.abs(c1-c2) < 2)
			{
				return c2;
			}
			
			c1 = c2;
		}
	}

	
	// usage : value = value * bb_sin100[degree] / 100
	final static byte BB_SIN_TABLE[] = 
	{
		0, 2, 3, 5, 7, 9, 10, 12, 14, 16,
		17, 19, 21, 22, 24, 26, 28, 29, 31, 33,
		34, 36, 37, 39, 41, 42, 44, 45, 47, 48,
		50, 52, 53, 54, 56, 57, 59, 60, 62, 63,
		64, 66, 67, 68, 69, 71, 72, 73, 74, 75,
		77, 78, 79, 80, 81, 82, 83, 84, 85, 86,
		87, 87, 88, 89, 90, 91, 91, 92, 93, 93,
		94, 95, 95, 96, 96, 97, 97, 97, 98, 98,
		98, 99, 99, 99, 99, 100, 100, 100, 100, 100,
		100
	};

	static int bb_sin100(int nDgree)					
	{
		// Negative angles gain 360, angles above 180 negate the value for angle-180, and angles
		// above 90 mirror to 180-angle. So 200 gives -BB_SIN_TABLE[20], and 400 gives
		// -(-bb_sin100(40)).
		return (nDgree < 0) ? bb_sin100(nDgree+360) :	// 0~360
				((nDgree > 180) ? -bb_sin100(nDgree-180) :
				((nDgree > 90) ? bb_sin100(180-nDgree) : BB_SIN_TABLE[nDgree]));
	}

	static int bb_cos100(int nDgree)
	{
		return bb_sin100(90-nDgree);
	}

	static int bb_tan100(int nDgree)
	{
		int s = bb_sin100(nDgree), c = bb_cos100(nDgree);
		// With c of 0 (at 90 and 270) the sentinel is returned; otherwise the ratio keeps the ×100
		// scale.
		return (c == 0) ? 0x40000000 : ((s*100)/c);			// 0x40000000 => DIV_BY_ZERO
	}

	/**
	 * Indexed by degree 0..90 like BB_SIN_TABLE and read through bb_sin65535 with the same angle
	 * folding.
	 */
	final static int BB_SIN_TABLE_16BITS[] = 
	{
		0, 1143, 2287, 3429, 4571, 5711, 6850, 7986, 9120, 10252,
		11380, 12504, 13625, 14742, 15854, 16961, 18064, 19160, 20251, 21336,
		22414, 23486, 24550, 25606, 26655, 27696, 28729, 29752, 30767, 31772,
		32768, 33753, 34728, 35693, 36647, 37589, 38521, 39440, 40347, 41243,
		42125, 42995, 43852, 44695, 45525, 46340, 47142, 47929, 48702, 49460,
		50203, 50931, 51643, 52339, 53019, 53683, 54331, 54963, 55577, 56175,
		56755, 57319, 57864, 58393, 58903, 59395, 59870, 60326, 60763, 61183,
		61583, 61965, 62328, 62672, 62997, 63302, 63589, 63856, 64103, 64331,
		64540, 64729, 64898, 65047, 65176, 65286, 65376, 65446, 65496, 65526,
		65535
	};

	static int bb_sin65535(int nDgree)					
	{
		return (nDgree < 0) ? bb_sin65535(nDgree+360) :	// 0~360
				((nDgree > 180) ? -bb_sin65535(nDgree-180) :
				((nDgree > 90) ? bb_sin65535(180-nDgree) : BB_SIN_TABLE_16BITS[nDgree]));
	}

	static int bb_cos65535(int nDgree)
	{
		return bb_sin65535(90-nDgree);
	}

	
	final static int BB_ARCTAN_TABLE[] = 
	{
		0, 175, 349, 524, 699, 875, 1051, 1228, 1405, 1584, 
		1763, 1944, 2125, 2309, 2493, 2679, 2867, 3057, 3249, 3443, 
		3639, 3838, 4040, 4244, 4452, 4663, 4877, 5095, 5317, 5543, 
		5773, 6008, 6248, 6493, 6744, 7001, 7265, 7535, 7812, 8097, 
		8390, 8692, 9003, 9324, 9656, 10000, 10354, 10722, 11105, 11502, 
		11916, 12347, 12798, 13269, 13762, 14279, 14823, 15396, 16001, 16640, 
		17317, 18037, 18804, 19622, 20499, 21440, 22455, 23553, 24745, 26044, 
		27467, 29033, 30767, 32698, 34862, 37306, 40091, 43295, 47023, 51418, 
		56679, 63095, 71099, 81372, 95045, 114157, 142780, 190404, 285437, 569168, 
		569168
	};

	
	// binary search in BB_ARCTAN_TABLE, returns the angle in degrees
	static int bb_arc_tan10000(int nVal10000)						
	{
		// Finds the last index in 0..89 whose table value does not exceed the input. The loop ends
		// when the midpoint repeats, so results span 0..88. m starts at -1 so the first pass never
		// matches. An input of 10000 moves l to 44, then h to 66, 55, 49 and 46, then l to 45, and
		// returns 45.
		int l, h, m;

		m = -1;

		if (nVal10000 >= 0)
		{
			for (l = 0, h = 89; ; )
			{
				int last = m;
				m = ((l + h) >> 1);
				if (m == last)
				{
					return m;
				}

				if (m != 0 && nVal10000 < BB_ARCTAN_TABLE[m])
				{
					h = m;
				}
				else
				{
					l = m;
				}
			}
		}
		else
		{
			// A negative input gives the same angle as its magnitude.
			m = bb_arc_tan10000(-nVal10000);
			return m;
		}
	}

	static int bb_arc_tan100(int nVal100)						// arctan value by 100
	{
		return bb_arc_tan10000(nVal100*100);

	}

	static int bb_arc_tan(int xDelta, int yDelta)							// arctan value by Degree
	{
		int nAngle;
		if (xDelta == 0 && yDelta == 0)
		{
			nAngle = 0;
		}
		else
		{
			// The base angle comes from |y/x| scaled by 10000, and x of 0 gives 90. The quadrant
			// is then set from the signs. For x=-1, y=1 the ratio 10000 gives 45, and 180-45 gives
			// 135. For x=0, y<0 the result is 270.
			nAngle = (xDelta == 0) ? 90 :
							bb_arc_tan10000(bb_abs(((yDelta*10000)/xDelta)));
		}

		if (yDelta >= 0)
		{
			if (xDelta < 0)
				nAngle = 180 - nAngle;
		}
		else
		{
			if (xDelta >= 0)
				nAngle = 360 - nAngle;
			else
				nAngle += 180;
		}

		return nAngle;
	}

	static int bb_rand(int from, int to)
	{
		if(random == null)
		{
			random = new Random();
		}
		
		// The lower bound is inclusive and the upper exclusive, in either argument order. Equal
		// bounds return from, because random(0) yields 0.
		return (from > to) ? random(from-to)+to : random(to-from)+from;
	}
	
	static int random(int max)
	{
		if(random == null)
			random = new Random();
		
		// A zero range is treated as 1, so the result is 0. Otherwise the result is the absolute
		// value modulo max.
		if(max == 0)
		{
			max = 1;
		}
		
	    return Math.abs(random.nextInt()) % (max);
	}

	static boolean bb_rand_boolean()
	{
		// bb_rand(0,2) yields 0 or 1.
		return (bb_rand(0,2) == 1) ? true : false;
	}

	static int bb_log(int num, int base)
	{
		int n = 0;
		// Counts the divisions before num reaches 0. bb_log(1000,10) goes 100, 10, 1, 0 and gives
		// 3, and any num below base gives 0.
		while((num /= base) > 0)
		{
			n++;
		}
		return n;
	}

	static int bb_log(int num)
	{
		return bb_log(num, 10);
	}

	static int bb_hex_to_int(char ch)
	{
		// Lowercase is shifted to uppercase, so 'f' becomes 'F' and maps to 15. Input is not
		// checked.
		if(ch >= 'a')
			ch += ('A'-'a');

		return ch > '9' ? ((ch-'A') + 10) : (ch-'0');
	}

	// 16진수에서 변환할 값 읽어오기
	static int bb_read_hex(char[] pszHex, int nLength, int nStartAt, int nRetValue)
	{
		// Each call shifts the accumulated value one hex digit left before adding the next. "1A"
		// from 0 gives 1, then 16+10 = 26. A non-zero starting nRetValue ends up as leading
		// digits.
		nRetValue = nRetValue << 4;
		final int nCurValue = bb_hex_to_int(pszHex[nStartAt]);
		
		return (nLength > 1) ?	bb_read_hex(pszHex, nLength-1, nStartAt+1, nRetValue + nCurValue) :
								(nRetValue + nCurValue);
	}

	// number of decimal digits
	static int bb_cipher(int n)
	{
		int nCipher = 0;
		// Zero has 0 digits. Negatives count like positives because division truncates toward
		// zero, so -120 gives 3.
		while(n != 0)
		{
			n = n / 10;
			nCipher++;
		}
		
		return nCipher;
	}
	
}
