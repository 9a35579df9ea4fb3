/*
 * A normal vector whose equals treats vectors as the same when every component differs by less
 * than FAZHI; getAverage sums a set of them and passes the sum to ModelLoad.vectorNormal.
 */
package com.zalralix.bascketball.game.free.util;

import java.util.Set;

public class NormalVector 
{
	public static final float FAZHI = 1e-7f;
	float nx;
	float ny;
	float nz;
	public NormalVector(float nx,float ny,float nz)
	{
		this.nx=nx;
		this.ny=ny;
		this.nz=nz;
	}
	@Override
	public boolean equals(Object o)
	{
		if(o instanceof NormalVector)
		{
			NormalVector tn=(NormalVector) o;
			if(Math.abs(this.nx-tn.nx)<FAZHI && Math.abs(this.ny-tn.ny)<FAZHI && Math.abs(this.nz-tn.nz)<FAZHI)
			{
				return true;
			}
		}		
		return false;
	}
	
	@Override
	public int hashCode()
	{
		// A constant hash puts every vector in one bucket, so vectors that compare equal within
		// FAZHI also hash alike.
		return 1;
	}
	public static float[] getAverage(Set<NormalVector> sn)
	{
		float[] result=new float[3];
		for(NormalVector n:sn)
		{
			result[0]+=n.nx;
			result[1]+=n.ny;
			result[2]+=n.nz;
		}
		return ModelLoad.vectorNormal(result);
	}
	
}
