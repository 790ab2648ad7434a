/*
 * A growable list of object references backed by an array. Add and Insert shift elements right
 * after CheckBufferSize makes room, Remove shifts them left, and all growth goes through
 * ExtendCapacity. m_nSize counts the stored elements, while m_nCapacity is the buffer length.
 */
package com.rentevo.bs09lite;

public class CBBArray extends CBBObject
{
    static public final int DEFAULT_SIZE = 8;
    private Object[] m_pTypes = null;
    private int      m_nSize     = 0;
    private int      m_nCapacity;
    
    public CBBArray()
    {
        m_nCapacity = DEFAULT_SIZE;
        Initialize();
    }
    public CBBArray(int nCapacity)
    {
        m_nCapacity = nCapacity;
        Initialize();
    }

    /**
     * Allocates the buffer at m_nCapacity. With a capacity of 0, ExtendCapacity returns false and
     * m_pTypes stays null.
     */
    @Override
    public void Initialize()
    {
        ExtendCapacity(m_nCapacity);
    }
    
    @Override
    public void ReleaseObj()
    {
    }

    public boolean Add(Object elem)
    {
        return Insert(m_nSize, elem);
    }

    /**
     * Moves elements from nIdx upward one slot, starting at the end so nothing is overwritten,
     * then stores elem. Insert(m_nSize, x) appends, which is how Add works.
     */
    public boolean Insert(int nIdx, Object elem)
    {
        boolean bSuccess = CheckBufferSize(1);
        
        if (bSuccess)
        {
            for (int i = m_nSize; i > nIdx; i--)
            {
                m_pTypes[i] = m_pTypes[i -1];
            }
            
            m_pTypes[nIdx] = elem;
            m_nSize++;
            return true;
        }
        return false;
    }

    /**
     * Shifts later elements down one slot and shrinks m_nSize. The vacated last slot still holds
     * its old reference.
     */
    public boolean Remove(int nIdx)
    {
        if (nIdx < m_nSize)
        {
            for (int i = nIdx; i < m_nSize - 1; i++)
            {
                m_pTypes[i] = m_pTypes[i + 1];
            }
            
            m_nSize--;
            return true;
        }
        return false;
    }

    /**
     * Matches by reference identity (==), not equals, and removes only the first match.
     */
    public boolean Remove(Object elem)
    {
        for (int i = 0; i < m_nSize; i++)
        {
            if (m_pTypes[i] == elem)
            {
                return Remove(i);
            }
        }
        return false;
    }

    /**
     * Resets only the count; the buffer and the references in it are kept.
     */
    public void RemoveAll()
    {
        m_nSize = 0;
    }

    /**
     * Example: with size 8 and capacity 8, appending 1 needs 9 slots, so the doubled capacity 16
     * and the needed 9 go to bb_max, and its result becomes the new capacity.
     */
    boolean CheckBufferSize( int nAppendSize )
    {
        boolean z;
        int szAdded = m_nSize + nAppendSize;
        if (szAdded <= m_nCapacity)
        {
            z = true;
        }
        else
        {
            int szDouble = m_nCapacity << 1;
            int nNextSize = CBBGMath.bb_max(szDouble, szAdded);
            z = ExtendCapacity(nNextSize);
        }
        return z;
    }

    boolean ExtendCapacity( int nNewSize )
    {
        if (nNewSize == 0)
        {
            return false;
        }
        Object[] pNewBuffer = new Object[nNewSize];
        if (m_nSize > 0)
        {
            // Copies the whole old buffer, so nNewSize must be at least m_pTypes.length.
            System.arraycopy(m_pTypes, 0, pNewBuffer, 0, m_pTypes.length);
        }
        
        m_nCapacity = nNewSize;
        m_pTypes = pNewBuffer;
        return true;
    }

    public int Size()
    {
        return m_nSize;
    }

    public int Capacity()
    {
        return m_nCapacity;
    }

    /**
     * Bounds are checked against the buffer length rather than m_nSize, so indexes past the size
     * return whatever the slot holds, possibly null.
     */
    Object Get( int nIdx )
    {
        return (nIdx >= 0 && nIdx < m_pTypes.length) ? m_pTypes[nIdx] : null;
    }

    public void swapElement(int idx1, int idx2)
    {
        Object temp = m_pTypes[idx1];
        m_pTypes[idx1] = m_pTypes[idx2];
        m_pTypes[idx2] = temp;
    }
};
