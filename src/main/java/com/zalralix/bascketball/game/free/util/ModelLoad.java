package com.zalralix.bascketball.game.free.util;

import android.content.res.Resources;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ModelLoad
{
	/**
	 * Reads an OBJ asset. Returns null when the asset cannot be read.
	 */
	public static Model loadFromFileVertexOnly(String fname,Resources r)
	{
		float[][] data=load(fname,r);
		return data==null?null:new Model(data);
	}

	/**
	 * Reads the v, vt and f lines (triangles as a/b or a/b/c; c is ignored) and returns the
	 * vertices, normals and texture coordinates of every triangle corner. Normals are computed:
	 * each vertex gets the average of the distinct normals of the faces that share it, so a
	 * closed mesh looks smooth.
	 */
	static float[][] load(String fname,Resources r)
	{
		try
		{
			ArrayList<Float> v=new ArrayList<Float>();
			ArrayList<Float> vt=new ArrayList<Float>();
			ArrayList<Integer> fv=new ArrayList<Integer>();
			ArrayList<Integer> ft=new ArrayList<Integer>();
			BufferedReader br=new BufferedReader(new InputStreamReader(r.getAssets().open(fname)));
			String line;
			while((line=br.readLine())!=null)
			{
				String[] s=line.trim().split("\\s+");
				if(s[0].equals("v"))
				{
					v.add(Float.parseFloat(s[1]));
					v.add(Float.parseFloat(s[2]));
					v.add(Float.parseFloat(s[3]));
				}
				else if(s[0].equals("vt"))
				{
					vt.add(Float.parseFloat(s[1]));
					vt.add(Float.parseFloat(s[2]));
				}
				else if(s[0].equals("f"))
				{
					for(int i=1;i<=3;i++)
					{
						String[] p=s[i].split("/");
						fv.add(Integer.parseInt(p[0])-1);
						ft.add(Integer.parseInt(p[1])-1);
					}
				}
			}
			br.close();

			HashMap<Integer,Set<NormalVector>> faceNormals=new HashMap<Integer,Set<NormalVector>>();
			for(int i=0;i<fv.size();i+=3)
			{
				float[] a=point(v,fv.get(i)),b=point(v,fv.get(i+1)),c=point(v,fv.get(i+2));
				float ux=b[0]-a[0],uy=b[1]-a[1],uz=b[2]-a[2];
				float wx=c[0]-a[0],wy=c[1]-a[1],wz=c[2]-a[2];
				// The cross product points out of the counter-clockwise side.
				float[] n=vectorNormal(new float[]{uy*wz-uz*wy,uz*wx-ux*wz,ux*wy-uy*wx});
				for(int j=i;j<i+3;j++)
				{
					Set<NormalVector> set=faceNormals.get(fv.get(j));
					if(set==null)
					{
						set=new HashSet<NormalVector>();
						faceNormals.put(fv.get(j),set);
					}
					set.add(new NormalVector(n[0],n[1],n[2]));
				}
			}

			float[] vertices=new float[fv.size()*3];
			float[] normals=new float[fv.size()*3];
			float[] texCoors=new float[fv.size()*2];
			for(int i=0;i<fv.size();i++)
			{
				System.arraycopy(point(v,fv.get(i)),0,vertices,i*3,3);
				System.arraycopy(NormalVector.getAverage(faceNormals.get(fv.get(i))),0,normals,i*3,3);
				texCoors[i*2]=vt.get(ft.get(i)*2);
				texCoors[i*2+1]=vt.get(ft.get(i)*2+1);
			}
			return new float[][]{vertices,normals,texCoors};
		}
		catch(Exception e)
		{
			Log.e("ModelLoad","cannot load "+fname,e);
			return null;
		}
	}

	private static float[] point(ArrayList<Float> v,int index)
	{
		return new float[]{v.get(index*3),v.get(index*3+1),v.get(index*3+2)};
	}

	/**
	 * Scales a 3-vector to length 1.
	 */
	public static float[] vectorNormal(float[] vector)
	{
		float module=(float)Math.sqrt(vector[0]*vector[0]+vector[1]*vector[1]+vector[2]*vector[2]);
		return new float[]{vector[0]/module,vector[1]/module,vector[2]/module};
	}
}
