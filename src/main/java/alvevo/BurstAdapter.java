/*
 * Decides whether an Avalon master-to-slave connection needs an alvevo burst adapter and, when it
 * does, builds and configures one. get_adapter_if_needed compares the two ends' burst counts,
 * interleave modes, data widths and linewrap settings, counting mismatches and collecting a text
 * explanation. A nonzero count yields an adapter clocked from the slave, with its summary and WSA
 * settings filled in by setup_module_WSA. propagate_interface_assignments then copies
 * burst-related settings so that the slave takes on the master's values and new_master takes on
 * new_slave's.
 */
package alvevo;

import sopc_library.sopc_class;

import sopc_ptf.sopc_default_adapter;
import sopc_ptf.sopc_master;
import sopc_ptf.sopc_module;
import sopc_ptf.sopc_slave;
import sopc_ptf.sopc_system;

/**************************************************************************/
/**!
 \brief       Implements the alvevo component.
 */
/**************************************************************************/
public class BurstAdapter extends sopc_default_adapter {
   int m_byte_aligned_addr_width;
   int m_data_width;

   /**
    * Returns null when either side is on an unsupported bus type or no mismatch counts; otherwise
    * returns a new adapter module. Mismatches are checked only when the master can burst, meaning
    * its maximum burst count is above 1.
    */
   public sopc_module 
   get_adapter_if_needed( 
      sopc_system system,
      sopc_master master,
      sopc_slave slave,
      sopc_class  adapter_class
   )
   {
      int        mismatch_count;

      if( !master.get_bus_type().equals( "avalon" ) )
         return( null );

      if( !slave.get_bus_type().equals( "avalon" ) && !slave.get_bus_type().equals( "avalon_tristate" ) )
         return( null );

      int master_max_burst = master.get_maximum_burst_count();
      int slave_max_burst = slave.get_maximum_burst_count();
      // For example, a master maximum of 8 and a slave maximum of 4 give master_can_burst = 1 and
      // master_bursts_larger = 1, which counts one mismatch.
      int master_can_burst = ( master_max_burst > 1 ) ? 1 : 0;
      int master_bursts_larger = ( master_max_burst > slave_max_burst ) ? 1 : 0;
      int differing_interleave = ( slave.get_interleave_bursts() != master.get_interleave_bursts() ) ? 1 : 0;
      int differing_data_widths = ( slave.get_data_width() != master.get_data_width() ) ? 1 : 0;
      boolean dynamic_burst_slave = slave.is_dynamic_alignment();
      // Each linewrap assignment becomes 0 when it is "0", or unset because of the "0" default,
      // and 1 for any other value. The two flags are then compared, so "1" and "2" count as the
      // same.
      int differing_linewrap = ( ( slave.get_sbi_assignment("Linewrap_Bursts", "0") . equals( "0" ) ? 0:1 ) != ( master.get_sbi_assignment("Linewrap_Bursts", "0") . equals( "0" ) ? 0:1 ) ) ? 1 : 0;
      int master_limits_bursts = master.get_sbi_assignment("Burst_On_Burst_Boundaries_Only", "0") . equals( "0" ) ? 0:1;

      String explanation = "";
      mismatch_count = 0;
      if( master_can_burst != 0 )
      {
         if( master_bursts_larger != 0 )
         {
            mismatch_count ++;
            explanation += "master max burstcount is larger than slave max burstcount; ";
         }
         // Interleave and data-width differences count only when the slave uses dynamic alignment.
         if( dynamic_burst_slave && differing_interleave != 0 )
         {
            mismatch_count ++;
            if( slave.get_interleave_bursts() && !master.get_interleave_bursts() )
               explanation += "sequential-burst master connected to dynamic interleaved-burst slave; ";
            else
               explanation += "interleaved-burst master connected to dynamic sequential-burst slave; ";
         }
         if( dynamic_burst_slave && differing_data_widths != 0 )
         {
            mismatch_count ++;
            explanation += "master and dynamic slave have different data widths; ";
         }
         if( differing_linewrap != 0 )
         {
            //** A linewrap difference alone needs an adapter unless the master
            //**  already limits its bursts to burst boundaries
            if( ( differing_data_widths != 0 ) || ( master_bursts_larger != 0 ) || ( master_limits_bursts == 0 ) || ( differing_interleave != 0 ) )
               mismatch_count ++;
            // The explanation text is added even when the count is not raised. It therefore
            // reaches the summary only if another mismatch causes an adapter to be built.
            explanation += "master and dynamic slave have different linewrap assignments; ";
         }

      }

      String master_class_name = master.get_parent_module().get_sopc_class_name(); 
      String slave_class_name  = slave.get_parent_module().get_sopc_class_name(); 

      //** Never chain a burst adapter directly onto another burst adapter
      if( master_class_name.equals( "alvevo" ) || slave_class_name.equals( "alvevo" ) )
         mismatch_count = 0;

      if( mismatch_count != 0 )
      {
         sopc_module adapter = get_adapter( system, adapter_class );
         // The adapter takes the slave's clock source.
         adapter.set_clock_source(slave.get_clock_source());

         adapter.set_settings_summary(
            "<i>alvevo</i> is required because " + explanation
         );
         setup_module_WSA( adapter, master, slave );
         return( adapter );
      }

      return( null );
      
   }



   /**
    * After the base class's copying, the maximum burst count and three SBI flags are mirrored:
    * slave receives master's values and new_master receives new_slave's. Each flag defaults to "0"
    * when unset.
    */
   protected void
   propagate_interface_assignments(
      sopc_master    master,
      sopc_slave     slave,
      sopc_master    new_master,
      sopc_slave     new_slave
   )
   {
      super.propagate_interface_assignments( master, slave, new_master, new_slave );

      new_master.set_maximum_burst_count( new_slave.get_maximum_burst_count());
      slave.set_maximum_burst_count( master.get_maximum_burst_count());

      slave.set_sbi_assignment( "Linewrap_Bursts", master.get_sbi_assignment("Linewrap_Bursts", "0") );
      new_master.set_sbi_assignment( "Linewrap_Bursts", new_slave.get_sbi_assignment("Linewrap_Bursts", "0") );

      slave.set_sbi_assignment( "Always_Burst_Max_Burst", master.get_sbi_assignment("Always_Burst_Max_Burst", "0") );
      new_master.set_sbi_assignment( "Always_Burst_Max_Burst", new_slave.get_sbi_assignment("Always_Burst_Max_Burst", "0") );


      slave.set_sbi_assignment( "Burst_On_Burst_Boundaries_Only", master.get_sbi_assignment("Burst_On_Burst_Boundaries_Only", "0") );
      new_master.set_sbi_assignment( "Burst_On_Burst_Boundaries_Only", new_slave.get_sbi_assignment("Burst_On_Burst_Boundaries_Only", "0") );

   }



   /**
    * Writes the adapter's parameters as string WSA assignments, with booleans encoded as "1" or
    * "0".
    */
   void
   setup_module_WSA(
      sopc_module module,
      sopc_master    master,
      sopc_slave     slave
   )
   {
      module.set_wsa_assignment( "master_data_width", Integer.toString( master.get_data_width()) );
      module.set_wsa_assignment( "master_interleave", master.get_interleave_bursts() ? "1" : "0" );
      module.set_wsa_assignment( "slave_interleave", slave.get_interleave_bursts() ? "1" : "0" );
      module.set_wsa_assignment( "dynamic_slave", slave.is_dynamic_alignment() ? "1" : "0" );

      // The value becomes "1" when the master's linewrap or boundary-only assignment is exactly
      // "1". Any other value, such as "2", leaves it "0" here, even though get_adapter_if_needed
      // treats such values as set.
      boolean downstream_pipeline = false;
      if( master.get_sbi_assignment("Linewrap_Bursts", "0").equals( "1" ))
         downstream_pipeline = true;
      if( master.get_sbi_assignment("Burst_On_Burst_Boundaries_Only", "0").equals( "1" ))
         downstream_pipeline = true;

      module.set_wsa_assignment( "downstream_pipeline", downstream_pipeline ? "1":"0" );
   }

}
